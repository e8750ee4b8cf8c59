/*
 * Supplies the composable content for the login route. It renders LoginView with a LoginSubmit
 * bound to the activity, the activity itself and its clickState. A new submit callback is built
 * each time invoke runs.
 */
package com.syrimex.thehomedepot.view.login

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.ui_compose.ui.LoginView

class LoginRoute(private val activity: LoginActivity) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        val function = LoginSubmit(activity)
        LoginView(
            function,
            activity,
            activity.clickState,
        )
    }
}
