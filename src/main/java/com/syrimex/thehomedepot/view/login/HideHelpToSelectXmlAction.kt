/*
 * A no-argument callback that sets the activity's showDialogHelpToSelectXml flag to false.
 */
package com.syrimex.thehomedepot.view.login

class HideHelpToSelectXmlAction(private val activity: LoginActivity): () -> Unit {
    override fun invoke() {
        activity.showDialogHelpToSelectXml.value = false
    }
}
