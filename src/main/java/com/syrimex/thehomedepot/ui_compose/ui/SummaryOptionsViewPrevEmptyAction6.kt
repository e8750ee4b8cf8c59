/*
 * A no-argument callback with an empty body, so calls do nothing.
 */
package com.syrimex.thehomedepot.ui_compose.ui

internal object SummaryOptionsViewPrevEmptyAction6 : () -> Unit {
    override fun invoke() {

    }
}
