package com.syrimex.thehomedepot.view.concern

/**
 *
 * Action callback to navigate to comment screen.
 *
 */
internal class ToCommentAction(private val activity: ConcernActivity) : () -> Unit {

    /**
     * Takes no index; moves on from the list to the comment screen.
     */
    override fun invoke() = activity.toComment()
}
