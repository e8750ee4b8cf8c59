/*
 * Koin definition that builds the trailer check-in repository from a DAO found in the calling
 * scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrailerCheckInRepositoryDefinition : Function2<Scope, ParametersHolder, ICheckInOrOutRepository<TrailerCheckIn>> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ICheckInOrOutRepository<TrailerCheckIn> {
        // get() infers the DAO type from the named parameter and fails if the scope has no
        // matching definition; parametersHolder goes unused.
        return provideTrailerCheckInRepository(trailerCheckInDao = scope.get())
    }
}
