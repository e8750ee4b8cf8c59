/*
 * No-argument callback that closes the server-address dialog without saving anything.
 */
package com.syrimex.thehomedepot.view.login

import kotlin.jvm.internal.Lambda

class DismissServerAddress(private val activity: LoginActivity) : Lambda<Unit>(0), (() -> Unit) {
    override fun invoke() {
        activity.showServerAddress.value = false
    }
}
