/*
 * Koin definition for ITokenReplacementRepository; get() supplies
 * provideTokenReplacementRepository's argument, resolved by its parameter type from the scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.ITokenReplacementRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val tokenReplacementRepositoryDefinition:Scope.(ParametersHolder)->ITokenReplacementRepository={
    provideTokenReplacementRepository(get())
}
