package com.syrimex.thehomedepot.view.login

import kotlin.jvm.internal.Lambda

class RenameToken(private val activity: LoginActivity) : Lambda<Unit>(1), ((Any?) -> Unit) {
    override fun invoke(p1: Any?) {
        // An empty name is ignored and the rename dialog stays open.
        if (p1.toString().isNotEmpty()) {
            activity.updateTokenName(
                activity.tokenNameSelect.value.copy(tokenName = p1.toString())
            )
            activity.showTokenName.value = false
        }
    }
}
