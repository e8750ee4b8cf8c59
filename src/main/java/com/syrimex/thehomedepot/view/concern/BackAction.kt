package com.syrimex.thehomedepot.view.concern

/**
 *
 * Action callback for back navigation.
 *
 */
internal class BackAction(private val activity: ConcernActivity) : () -> Unit {

    /**
     * Delegates to the activity; the same call backs BackFromDeleteAction.
     */
    override fun invoke() = activity.back()
}
