/*
 * Sets the login activity's flag reporting that the initial server configuration from file is
 * invalid.
 */
package com.syrimex.thehomedepot.view.login

internal class InitConfigInvalidNotifier(private val activity: LoginActivity) {
    fun notifyInvalid() {
        activity.showServerConfigFromFileNotValidInit.value = true
    }
}
