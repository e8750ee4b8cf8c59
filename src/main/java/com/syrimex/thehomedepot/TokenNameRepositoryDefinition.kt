/*
 * Koin definition that builds the token name repository from a DAO found in the calling scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.ITokenNameRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenNameRepositoryDefinition : Function2<Scope, ParametersHolder, ITokenNameRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ITokenNameRepository {
        // get() infers the DAO type from the parameter and fails without a matching definition;
        // parametersHolder goes unused.
        return provideTokenNameRepository(tokenNameDao = scope.get())
    }
}
