/*
 * No-argument callback that hides the invalid server-config-from-file message by clearing its
 * flag.
 */
package com.syrimex.thehomedepot.view.login

import kotlin.jvm.internal.Lambda

class HideServerConfigNotValid(private val activity: LoginActivity) : Lambda<Unit>(0), (() -> Unit) {
    override fun invoke() {
        activity.showServerConfigFromFileNotValid.value = false
    }
}
