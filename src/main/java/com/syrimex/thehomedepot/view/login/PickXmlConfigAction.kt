/*
 * Clears showDialogHelpToSelectXml first, then calls the activity's pickXMLConfig method.
 */
package com.syrimex.thehomedepot.view.login

class PickXmlConfigAction(private val activity: LoginActivity):() -> Unit {
    override fun invoke() {
        activity.showDialogHelpToSelectXml.value = false
        activity.pickXMLConfig()
    }
}
