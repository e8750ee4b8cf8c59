/*
 * Sets showDialogHelpToSelectXml to true when it is told configuration is needed. A false answer
 * leaves the flag as it was.
 */
package com.syrimex.thehomedepot.view.login

class InitialConfigNeededCallback(private val activity: LoginActivity) : (Boolean) -> Unit{
    override fun invoke(needed: Boolean) {
        if (needed) activity.showDialogHelpToSelectXml.value = true
    }
}
