/*
 * A no-argument callback that sets the activity's showTokenNameAdd flag to true.
 */
package com.syrimex.thehomedepot.view.login

class ShowTokenNameAddAction(private val activity: LoginActivity):() -> Unit {
    override fun invoke() {
        activity.showTokenNameAdd.value = true
    }
}
