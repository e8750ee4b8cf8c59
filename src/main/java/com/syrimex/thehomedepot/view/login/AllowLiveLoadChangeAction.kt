/*
 * Forwards a Boolean callback's value to the activity's changeAllowLiveLoad method.
 */
package com.syrimex.thehomedepot.view.login

class AllowLiveLoadChangeAction(private val activity: LoginActivity):(Boolean) -> Unit {
    override fun invoke(allow: Boolean) {
        activity.changeAllowLiveLoad(allow)
    }
}
