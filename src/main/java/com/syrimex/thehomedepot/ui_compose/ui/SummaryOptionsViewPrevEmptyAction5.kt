/*
 * A no-argument callback that returns at once without doing anything.
 */
package com.syrimex.thehomedepot.ui_compose.ui

internal object SummaryOptionsViewPrevEmptyAction5 : () -> Unit {
    override fun invoke() {

    }
}
