/*
 * Koin definition for IStoreProcedureRepository; get() supplies provideStoreProcedureRepository's
 * argument, resolved by its parameter type from the scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val storeProcedureRepositoryDefinition:Scope.(ParametersHolder)->IStoreProcedureRepository={
    provideStoreProcedureRepository(get())
}
