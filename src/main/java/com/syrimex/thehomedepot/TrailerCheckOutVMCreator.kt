/*
 * Builds the trailer check-out view model for Koin from a named check-out repository and the
 * stored-procedure repository found in the calling scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.database.TrailerCheckOut
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.viewmodels.TrailerCheckOutVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckOutVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object TrailerCheckOutVMCreator: Function2<Scope, ParametersHolder, ITrailerCheckOutVM>{
    override fun invoke(scope: Scope, it: ParametersHolder): ITrailerCheckOutVM {
        // With the generic argument erased, the "TrailerCheckOutRepository" qualifier alone picks
        // the TrailerCheckOut binding; it must equal the registered name, or resolution fails
        // here.
        return TrailerCheckOutVM(scope.get<ICheckInOrOutRepository<TrailerCheckOut>>(named("TrailerCheckOutRepository")), scope.get<IStoreProcedureRepository>())
    }

}
