package com.syrimex.thehomedepot.view.concern

/**
 *
 * Action callback to abort comments.
 *
 */
internal class AbortFromCommentsAction(private val activity: ConcernActivity) : () -> Unit {

    /**
     * Delegates to the activity, the same as AbortAction.
     */
    override fun invoke() = activity.abort()
}
