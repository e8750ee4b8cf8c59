/*
 * Builds the trailer-type view model for Koin, giving it the stored-procedure repository resolved
 * from the calling scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.trailer_type.ITrailerTypeVM
import com.syrimex.thehomedepot.view.trailer_type.TrailerTypeVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrailerTypeVMCreator: Function2<Scope, ParametersHolder, ITrailerTypeVM>{
    override fun invoke(scope: Scope, it: ParametersHolder): ITrailerTypeVM {
        // The repository is resolved on each call, so its binding must exist before this view
        // model is requested.
        return TrailerTypeVM(scope.get<IStoreProcedureRepository>())
    }

}
