/*
 * Builds the auth-settings view model for Koin, giving it the auth-settings repository resolved
 * from the scope that asks for it.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import com.syrimex.thehomedepot.model.viewmodels.AuthSettingsVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthSettingsVMCreator : Function2<Scope, ParametersHolder, IAuthSettingsVM> {
    override fun invoke(scope: Scope, it: ParametersHolder): IAuthSettingsVM {
        // The repository lookup runs on each call, so its binding must exist before this view
        // model is requested.
        return AuthSettingsVM(scope.get<IAuthSettingsRepository>())
    }

}
