/*
 * Callback that passes the entered address as text to saveServer, then closes the server-address
 * dialog.
 */
package com.syrimex.thehomedepot.view.login

import kotlin.jvm.internal.Lambda

class SaveServerAddress(private val activity: LoginActivity) : Lambda<Unit>(1), ((Any?) -> Unit) {
    override fun invoke(address: Any?) {
        activity.saveServer(address.toString())
        activity.showServerAddress.value = false
    }
}
