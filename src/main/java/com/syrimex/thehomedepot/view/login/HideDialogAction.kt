/*
 * A no-argument callback that calls only the activity's hideDialog method.
 */
package com.syrimex.thehomedepot.view.login

class HideDialogAction(private val activity: LoginActivity): () -> Unit{
    override fun invoke() {
        activity.hideDialog()
    }
}
