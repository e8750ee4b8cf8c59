/*
 * Handles a user and password submission by passing them to loginVM.login. It adds the activity's
 * serverUrl, its unique identifier and its encrypt, live-load and trailer-type states. Nothing is
 * checked here before the call.
 */
package com.syrimex.thehomedepot.view.login

import com.syrimex.thehomedepot.utils.extensions.getUniqueIdentifier

class LoginSubmit(private val activity: LoginActivity) : (String, String) -> Unit {
    override fun invoke(user: String, password: String) {
        activity.loginVM.login(
            user,
            password,
            activity.serverUrl,
            activity.getUniqueIdentifier(),
            activity.isEncryptState,
            activity.allowLiveLoadState,
            activity.showTrailerTypeState
        )
    }
}
