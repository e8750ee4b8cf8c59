/*
 * An integer callback that discards its argument and does nothing.
 */
package com.syrimex.thehomedepot.ui_compose.ui

internal object SummaryOptionsViewPrevEmptyIntAction : (Int) -> Unit {
    override fun invoke(value: Int) {

    }
}
