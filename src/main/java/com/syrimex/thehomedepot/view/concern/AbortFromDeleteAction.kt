package com.syrimex.thehomedepot.view.concern

/**
 *
 * Action callback to abort concern entry.
 *
 */
internal class AbortFromDeleteAction(private val activity: ConcernActivity) : () -> Unit {

    /**
     * Delegates to the activity, the same as AbortAction.
     */
    override fun invoke() = activity.abort()
}
