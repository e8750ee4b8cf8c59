package com.syrimex.thehomedepot.view.concern

/**
 *
 * Action callback to set selected open concern.
 *
 */
internal class SelectOpenConcernAction(private val activity: ConcernActivity) : (Int) -> Unit {

    /**
     * The index is passed on unchecked; range handling belongs to selectOpenConcern.
     */
    override fun invoke(index: Int) = activity.selectOpenConcern(index)
}
