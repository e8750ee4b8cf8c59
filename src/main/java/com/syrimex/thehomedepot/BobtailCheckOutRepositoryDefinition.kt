/*
 * Koin definition that builds the bobtail check-out repository from a DAO found in the calling
 * scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.database.BobtailCheckOut
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BobtailCheckOutRepositoryDefinition : Function2<Scope, ParametersHolder, ICheckInOrOutRepository<BobtailCheckOut>> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ICheckInOrOutRepository<BobtailCheckOut> {
        // get() infers the DAO type from the named parameter and fails if the scope has no
        // matching definition; parametersHolder goes unused.
        return provideBobtailCheckOutRepository(bobtailCheckOutDao = scope.get())
    }
}
