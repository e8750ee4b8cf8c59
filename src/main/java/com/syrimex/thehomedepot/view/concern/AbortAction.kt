package com.syrimex.thehomedepot.view.concern

/**
 *
 * Action callback to abort concern entry.
 *
 */
internal class AbortAction(private val activity: ConcernActivity) : () -> Unit {

    /**
     * Delegates to the activity; the same call backs AbortFromDeleteAction.
     */
    override fun invoke() = activity.abort()
}
