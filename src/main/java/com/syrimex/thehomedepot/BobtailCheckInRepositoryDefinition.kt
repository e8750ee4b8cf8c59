/*
 * Koin definition that builds the bobtail check-in repository from a DAO found in the calling
 * scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.database.BobtailCheckIn
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BobtailCheckInRepositoryDefinition : Function2<Scope, ParametersHolder, ICheckInOrOutRepository<BobtailCheckIn>> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ICheckInOrOutRepository<BobtailCheckIn> {
        // get() infers the DAO type from the named parameter and fails if the scope has no
        // matching definition; parametersHolder goes unused.
        return provideBobtailCheckInRepository(bobtailCheckInDao = scope.get())
    }
}
