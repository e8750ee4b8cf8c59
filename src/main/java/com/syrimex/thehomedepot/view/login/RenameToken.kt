/*
 * Callback that renames the selected token by copying it with the new name and saving that copy.
 */
package com.syrimex.thehomedepot.view.login

import kotlin.jvm.internal.Lambda

class RenameToken(private val activity: LoginActivity) : Lambda<Unit>(1), ((Any?) -> Unit) {
    override fun invoke(name: Any?) {
        // An empty name is ignored, so the dialog stays open.
        if (name.toString().isNotEmpty()) {
            activity.updateTokenName(
                activity.tokenNameSelect.value.copy(tokenName = name.toString())
            )
            activity.showTokenName.value = false
        }
    }
}
