/*
 * Forwards a Boolean callback's value to the activity's changeIsEncrypt method.
 */
package com.syrimex.thehomedepot.view.login

class EncryptChangeAction(private val activity: LoginActivity):(Boolean) -> Unit {
    override fun invoke(encrypt: Boolean) {
        activity.changeIsEncrypt(encrypt)
    }
}
