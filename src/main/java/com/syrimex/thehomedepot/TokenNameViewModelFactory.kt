/*
 * Supplies a Koin factory lambda that builds TokenNameVM, exposed as ITokenNameVM.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.ITokenNameRepository
import com.syrimex.thehomedepot.model.viewmodels.TokenNameVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITokenNameVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The token-name repository comes from the Scope the lambda runs in, not from any passed
 * parameters.
 */
fun tokenNameViewModelFactory(): Scope.(ParametersHolder) -> ITokenNameVM = {
    TokenNameVM(get<ITokenNameRepository>())
}
