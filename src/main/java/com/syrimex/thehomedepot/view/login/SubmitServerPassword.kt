/*
 * Callback that forwards a non-empty password to securityServerSettings, while empty input does
 * nothing.
 */
package com.syrimex.thehomedepot.view.login

import kotlin.jvm.internal.Lambda

class SubmitServerPassword(private val activity: LoginActivity) : Lambda<Unit>(1), ((String) -> Unit) {
    override fun invoke(pass: String) {
        if (pass.isNotEmpty()) {
            activity.securityServerSettings(pass)
        }
    }
}
