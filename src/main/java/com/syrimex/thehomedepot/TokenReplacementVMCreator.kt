/*
 * Builds the token-replacement view model for Koin, giving it the token-replacement repository
 * resolved from the scope that requests it.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.ITokenReplacementRepository
import com.syrimex.thehomedepot.model.viewmodels.TokenReplacementVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITokenReplacementVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenReplacementVMCreator: Function2<Scope, ParametersHolder, ITokenReplacementVM>{
    override fun invoke(scope: Scope, it: ParametersHolder): ITokenReplacementVM {
        // No qualifier is used, so exactly one unnamed ITokenReplacementRepository binding must be
        // visible from this scope.
        return TokenReplacementVM(scope.get<ITokenReplacementRepository>())
    }

}
