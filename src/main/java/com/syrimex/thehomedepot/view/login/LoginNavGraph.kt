/*
 * Registers three destinations on a NavGraphBuilder: INIT, LOGIN and SERVER_SETTINGS from
 * LoginActivity.GraphNav. Each destination builds a new route object for the activity and calls it
 * with the back-stack entry.
 */
package com.syrimex.thehomedepot.view.login

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

class LoginNavGraph(private val version: String, private val activity: LoginActivity) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        // Routes are keyed by GraphNav's toString(), so any navigate call must pass exactly that
        // string form.
        navHost.composable(LoginActivity.GraphNav.INIT.toString(), content = { LoginInitRoute(version, activity)(it) })
        navHost.composable(LoginActivity.GraphNav.LOGIN.toString(), content = { LoginRoute(activity)(it) })
        navHost.composable(
            LoginActivity.GraphNav.SERVER_SETTINGS.toString(),
            content = { ServerSettingsRoute(activity)(it) }
        )
    }

}
