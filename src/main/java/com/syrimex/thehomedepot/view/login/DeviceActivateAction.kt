package com.syrimex.thehomedepot.view.login

/**
 * "Device activate" on the INIT screen: moves to the login node and initialises against the
 * stored server URL.
 */
class DeviceActivateAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.nodeCurrent = LoginActivity.GraphNav.LOGIN
        activity.loginVM.initHH(activity.serverUrl)
    }
}
