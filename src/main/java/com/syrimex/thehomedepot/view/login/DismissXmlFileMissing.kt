/*
 * Callback that hides the missing-XML-file dialog and then finishes the whole activity.
 */
package com.syrimex.thehomedepot.view.login

import kotlin.jvm.internal.Lambda

class DismissXmlFileMissing(private val activity: LoginActivity) : Lambda<Unit>(0), (() -> Unit) {
    override fun invoke() {
        activity.showDialogXmlFileMissing.value = false
        activity.finish()
    }
}
