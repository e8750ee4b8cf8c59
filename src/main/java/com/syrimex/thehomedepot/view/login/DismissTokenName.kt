/*
 * No-argument callback that closes the token-name dialog, leaving the selected token unchanged.
 */
package com.syrimex.thehomedepot.view.login

import kotlin.jvm.internal.Lambda

class DismissTokenName(private val activity: LoginActivity) : Lambda<Unit>(0), (() -> Unit) {
    override fun invoke() {
        activity.showTokenName.value = false
    }
}
