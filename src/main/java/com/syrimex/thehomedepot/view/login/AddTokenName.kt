/*
 * Callback that stores the typed name as a new TokenName through the activity, then closes the
 * add-name dialog.
 */
package com.syrimex.thehomedepot.view.login

import com.syrimex.thehomedepot.model.database.TokenName
import kotlin.jvm.internal.Lambda

class AddTokenName(private val activity: LoginActivity) : Lambda<Unit>(1), ((Any?) -> Unit) {
    override fun invoke(name: Any?) {
        activity.insertTokenName(TokenName(tokenName = name.toString()))
        activity.showTokenNameAdd.value = false
    }
}
