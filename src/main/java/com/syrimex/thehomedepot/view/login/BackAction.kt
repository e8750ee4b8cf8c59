/*
 * A no-argument callback that calls only the activity's back method.
 */
package com.syrimex.thehomedepot.view.login

class BackAction(private val activity: LoginActivity):() -> Unit {
    override fun invoke() {
        activity.back()
    }
}
