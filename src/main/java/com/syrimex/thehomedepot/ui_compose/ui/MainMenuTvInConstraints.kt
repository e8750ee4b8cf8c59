/*
 * Puts an element directly after tvIn's end and centres it vertically on tvIn by linking to tvIn's
 * own top and bottom.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MainMenuTvInConstraints(
    private val tvIn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(anchor = tvIn.top)
            start.linkTo(anchor = tvIn.end)
            bottom.linkTo(anchor = tvIn.bottom)
        }
    }
}
