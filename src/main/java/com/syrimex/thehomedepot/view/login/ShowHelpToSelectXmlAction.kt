/*
 * A no-argument callback that sets the activity's showDialogHelpToSelectXml flag to true.
 */
package com.syrimex.thehomedepot.view.login

class ShowHelpToSelectXmlAction(private val activity: LoginActivity): () -> Unit {
    override fun invoke() {
        activity.showDialogHelpToSelectXml.value = true
    }
}
