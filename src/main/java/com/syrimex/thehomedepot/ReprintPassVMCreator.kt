/*
 * Builds the reprint-pass view model for Koin, giving it the stored-procedure repository resolved
 * from the calling scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.reprint_pass.IReprintPassVM
import com.syrimex.thehomedepot.view.reprint_pass.ReprintPassVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReprintPassVMCreator: Function2<Scope, ParametersHolder, IReprintPassVM>{
    override fun invoke(scope: Scope, it: ParametersHolder): IReprintPassVM {
        // The lookup happens when this view model is requested, so a missing stored-procedure
        // binding surfaces only at that point.
        return ReprintPassVM(scope.get<IStoreProcedureRepository>())
    }

}
