/*
 * A no-argument callback that sets the activity's showDialogXmlIsNotValid flag to false.
 */
package com.syrimex.thehomedepot.view.login

class HideXmlNotValidAction(private val activity: LoginActivity) : () -> Unit{
    override fun invoke() {
        activity.showDialogXmlIsNotValid.value = false
    }
}
