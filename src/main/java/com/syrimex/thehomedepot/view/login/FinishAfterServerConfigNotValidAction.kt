/*
 * Clears showServerConfigFromFileNotValidInit on the activity first, and only then finishes the
 * activity.
 */
package com.syrimex.thehomedepot.view.login

class FinishAfterServerConfigNotValidAction(private val activity: LoginActivity): () -> Unit{
    override fun invoke() {
        activity.showServerConfigFromFileNotValidInit.value = false
        activity.finish()
    }
}
