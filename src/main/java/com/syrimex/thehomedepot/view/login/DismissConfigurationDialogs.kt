/*
 * No-argument callback that hides both the configuration-success dialog and the help-to-select-XML
 * dialog together.
 */
package com.syrimex.thehomedepot.view.login

import kotlin.jvm.internal.Lambda

class DismissConfigurationDialogs(private val activity: LoginActivity) :
    Lambda<Unit>(0), (() -> Unit) {
    override fun invoke() {
        activity.showDialogConfigurationSuccess.value = false
        activity.showDialogHelpToSelectXml.value = false
    }
}
