/*
 * A no-argument callback that sets the activity's showSecurityServerSettings flag to false.
 */
package com.syrimex.thehomedepot.view.login

class HideSecurityServerSettingsAction(private val activity: LoginActivity): () -> Unit{
    override fun invoke() {
        activity.showSecurityServerSettings.value = false
    }
}
