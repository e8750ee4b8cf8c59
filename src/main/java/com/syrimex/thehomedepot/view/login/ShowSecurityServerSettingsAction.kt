/*
 * Sets showSecurityServerSettings to true and showDialogSetConfig to false, one after the other.
 */
package com.syrimex.thehomedepot.view.login

class ShowSecurityServerSettingsAction(private val activity: LoginActivity):() -> Unit {
    override fun invoke() {
        activity.showSecurityServerSettings.value = true
        activity.showDialogSetConfig.value = false
    }
}
