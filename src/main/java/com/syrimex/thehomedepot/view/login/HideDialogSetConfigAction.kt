/*
 * A no-argument callback that sets the activity's showDialogSetConfig flag to false.
 */
package com.syrimex.thehomedepot.view.login

class HideDialogSetConfigAction(private val activity: LoginActivity): () -> Unit{
    override fun invoke() {
        activity.showDialogSetConfig.value = false
    }
}
