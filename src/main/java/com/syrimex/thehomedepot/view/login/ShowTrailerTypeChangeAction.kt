/*
 * Forwards a Boolean callback's value to the activity's changeShowTrailerType method.
 */
package com.syrimex.thehomedepot.view.login

class ShowTrailerTypeChangeAction(private val activity: LoginActivity):(Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        activity.changeShowTrailerType(show)
    }
}
