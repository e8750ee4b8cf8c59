/*
 * Places an element 10 dp below tb, 15 dp in from the parent's start, and above cvIn1's top.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MainMenuTbCvIn1Constraints(
    private val tb: ConstrainedLayoutReference,
    private val cvIn1: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(anchor = tb.bottom, margin = 10.dp)
            start.linkTo(anchor = parent.start, margin = 15.dp)
            // Because top and bottom are both linked, the element is centred in the space between
            // tb and cvIn1.
            bottom.linkTo(anchor = cvIn1.top)
        }
    }
}
