/*
 * Koin definition that builds the trailer check-out repository from a DAO found in the calling
 * scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.database.TrailerCheckOut
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrailerCheckOutRepositoryDefinition : Function2<Scope, ParametersHolder, ICheckInOrOutRepository<TrailerCheckOut>> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ICheckInOrOutRepository<TrailerCheckOut> {
        // get() infers the DAO type from the named parameter and fails if the scope has no
        // matching definition; parametersHolder goes unused.
        return provideTrailerCheckOutRepository(trailerCheckOutDao = scope.get())
    }
}
