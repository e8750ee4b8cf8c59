/*
 * Resets showDialogXmlIsNotValidInit to false first, and only then finishes the activity.
 */
package com.syrimex.thehomedepot.view.login

class FinishAfterXmlNotValidInitAction(private val activity: LoginActivity):() -> Unit {
    override fun invoke() {
        activity.showDialogXmlIsNotValidInit.value = false
        activity.finish()
    }
}
