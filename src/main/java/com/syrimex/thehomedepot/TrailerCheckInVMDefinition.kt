/*
 * Builds TrailerCheckInVM for Koin from two dependencies looked up in the scope: a check-in
 * repository typed to TrailerCheckIn and the stored-procedure repository.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.viewmodels.TrailerCheckInVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TrailerCheckInVMDefinition : Function2<Scope, ParametersHolder, ITrailerCheckInVM> {

    /**
     * The first lookup uses the qualifier named("TrailerCheckInRepository"), so a definition must
     * be registered under exactly that name, and arguments must stay in constructor order,
     * check-in repository first.
     */
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): ITrailerCheckInVM =
        TrailerCheckInVM(
            viewModel.get<ICheckInOrOutRepository<TrailerCheckIn>>(named("TrailerCheckInRepository")),
            viewModel.get<IStoreProcedureRepository>()
        )
}
