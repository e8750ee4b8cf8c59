/*
 * Supplies the composable content for the server-settings route. It first asks the activity
 * whether initial configuration is needed, then renders ServerSettingView. The view gets the
 * server URL, the token names and four flag states. Each state is paired with a callback that
 * sends changes back to the activity, together with the back and help actions.
 */
package com.syrimex.thehomedepot.view.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.ui_compose.ui.ServerSettingView

class ServerSettingsRoute(private val activity: LoginActivity) : @Composable (NavBackStackEntry) ->
Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // This check runs every time invoke composes, not once per screen. The callback can only
        // set the help dialog flag to true.
        activity.isInitialConfigNeeded(InitialConfigNeededCallback(activity))
        ServerSettingView(
            activity.serverUrl,
            ShowServerAddressAction(activity),
            ShowTokenNameAddAction(activity),
            activity.tokenNames,
            TokenNameSelectAction(activity),
            activity.isDebugState,
            DebugChangeAction(activity),
            activity.isEncryptState,
            EncryptChangeAction(activity),
            activity.allowLiveLoadState,
            AllowLiveLoadChangeAction(activity),
            activity.showTrailerTypeState,
            ShowTrailerTypeChangeAction(activity),
            BackAction(activity),
            ShowHelpToSelectXmlAction(activity),
        )
    }
}
