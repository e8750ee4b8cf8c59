/*
 * Builds the "other" check-out view model for Koin, combining a named check-out repository with
 * the stored-procedure repository resolved from the calling scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.database.OtherCheckOut
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.viewmodels.OtherCheckOutVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IOtherCheckOutVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object OtherCheckOutVMCreator: Function2<Scope, ParametersHolder, IOtherCheckOutVM>{
    override fun invoke(scope: Scope, it: ParametersHolder): IOtherCheckOutVM {
        // The erased generic type cannot single out OtherCheckOut, so the
        // "OtherCheckOutRepository" qualifier does; renaming the registration without changing
        // this string breaks the lookup.
        return OtherCheckOutVM(scope.get<ICheckInOrOutRepository<OtherCheckOut>>(named("OtherCheckOutRepository")), scope.get<IStoreProcedureRepository>())
    }

}
