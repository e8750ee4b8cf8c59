/*
 * Builds the vendor view model for Koin, giving it the stored-procedure repository resolved from
 * the calling scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.vendor.IVendorVM
import com.syrimex.thehomedepot.view.vendor.VendorVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VendorVMCreator: Function2<Scope, ParametersHolder, IVendorVM>{
    override fun invoke(scope: Scope, it: ParametersHolder): IVendorVM {
        // The lookup uses no qualifier, so it resolves the default IStoreProcedureRepository
        // binding.
        return VendorVM(scope.get<IStoreProcedureRepository>())
    }

}
