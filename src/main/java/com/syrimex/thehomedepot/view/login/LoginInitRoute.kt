/*
 * Supplies the composable content for the init route. It renders InitView with the version, the
 * activity's clickState and two callbacks bound to the activity. New callback objects are built
 * each time invoke runs.
 */
package com.syrimex.thehomedepot.view.login

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.ui_compose.ui.InitView

class LoginInitRoute(private val version: String, private val activity: LoginActivity) : @Composable
(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        InitView(
            version,
            DeviceActivateAction(activity),
            ShowSecurityServerSettingsAction(activity),
            activity.clickState,
        )
    }
}
