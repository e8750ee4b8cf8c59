/*
 * Builds the main-menu view model for Koin, handing it the auth-settings repository resolved from
 * the calling scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import com.syrimex.thehomedepot.view.main_menu.IMainMenuVM
import com.syrimex.thehomedepot.view.main_menu.MainMenuVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainMenuVMCreator: Function2<Scope, ParametersHolder, IMainMenuVM>{
    override fun invoke(scope: Scope, it: ParametersHolder): IMainMenuVM {
        // The repository is resolved on each call, so this view model cannot be built before that
        // binding is declared.
        return MainMenuVM(scope.get<IAuthSettingsRepository>())
    }

}
