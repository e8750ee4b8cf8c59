package com.syrimex.thehomedepot.view.concern

/**
 *
 * Action callback for back navigation.
 *
 */
internal class BackFromCommentsAction(private val activity: ConcernActivity) : () -> Unit {

    /**
     * Delegates to the activity, the same as BackAction.
     */
    override fun invoke() = activity.back()
}
