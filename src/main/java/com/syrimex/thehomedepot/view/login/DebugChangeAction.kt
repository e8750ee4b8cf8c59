/*
 * Forwards a Boolean callback's value to the activity's changeIsDebug method.
 */
package com.syrimex.thehomedepot.view.login

class DebugChangeAction(private val activity: LoginActivity):(Boolean) -> Unit {
    override fun invoke(isDebug: Boolean) {
        activity.changeIsDebug(isDebug)
    }
}
