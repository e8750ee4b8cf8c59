/*
 * No-argument callback that hides only the configuration-success dialog by clearing its flag.
 */
package com.syrimex.thehomedepot.view.login

import kotlin.jvm.internal.Lambda

class DismissConfigurationSuccess(private val activity: LoginActivity) :
    Lambda<Unit>(0), (() -> Unit) {
    override fun invoke() {
        activity.showDialogConfigurationSuccess.value = false
    }
}
