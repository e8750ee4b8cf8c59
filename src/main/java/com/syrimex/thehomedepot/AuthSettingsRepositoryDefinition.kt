/*
 * Koin definition that builds the IAuthSettingsRepository by passing provideAuthSettingsRepository
 * a dependency that get() resolves from its parameter type.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val authSettingsRepositoryDefinition:Scope.(ParametersHolder)->IAuthSettingsRepository = {
    provideAuthSettingsRepository(get())
}
