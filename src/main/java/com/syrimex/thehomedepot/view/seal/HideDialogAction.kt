/*
 * Function object whose invocation calls hideDialog on the given SealActivity.
 */
package com.syrimex.thehomedepot.view.seal

class HideDialogAction(val activity: SealActivity) : Function0<Unit> {
    override fun invoke() {
        activity.hideDialog()
    }

}
