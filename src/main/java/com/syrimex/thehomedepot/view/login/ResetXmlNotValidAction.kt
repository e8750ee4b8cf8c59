/*
 * Sets both showDialogXmlIsNotValid and showDialogHelpToSelectXml on the activity to false.
 */
package com.syrimex.thehomedepot.view.login

class ResetXmlNotValidAction(private val activity: LoginActivity): () -> Unit{
    override fun invoke() {
        activity.showDialogXmlIsNotValid.value = false
        activity.showDialogHelpToSelectXml.value = false
    }
}
