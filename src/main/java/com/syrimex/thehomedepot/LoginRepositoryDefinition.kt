/*
 * Koin definition that builds the ILoginRepository from provideLoginRepository without resolving
 * anything from the scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.ILoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val loginRepositoryDefinition:Scope.(ParametersHolder)->ILoginRepository= { provideLoginRepository() }
