/*
 * Supplies a Koin factory lambda that builds LoginViewModel, exposed only as ILoginViewModel, from
 * four repositories resolved in the calling scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.ILoginRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.ITokenReplacementRepository
import com.syrimex.thehomedepot.view.login.ILoginViewModel
import com.syrimex.thehomedepot.view.login.LoginViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The repositories are resolved in argument order, and Koin throws when any of them lacks a
 * definition; the ParametersHolder argument goes unused.
 */
fun loginViewModelFactory(): Scope.(ParametersHolder) -> ILoginViewModel = {
    LoginViewModel(
        get<ILoginRepository>(),
        get<IStoreProcedureRepository>(),
        get<ITokenReplacementRepository>(),
        get<IAuthSettingsRepository>()
    )
}
