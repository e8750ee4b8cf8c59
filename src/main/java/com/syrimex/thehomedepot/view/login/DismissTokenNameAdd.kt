/*
 * No-argument callback that closes the add-token-name dialog without inserting any name.
 */
package com.syrimex.thehomedepot.view.login

import kotlin.jvm.internal.Lambda

class DismissTokenNameAdd(private val activity: LoginActivity) : Lambda<Unit>(0), (() -> Unit) {
    override fun invoke() {
        activity.showTokenNameAdd.value = false
    }
}
