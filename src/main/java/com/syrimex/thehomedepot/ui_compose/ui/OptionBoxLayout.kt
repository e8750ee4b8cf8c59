/*
 * Positions an element 10 dp below tvTitle, with its bottom tied to the top of boxOption.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class OptionBoxLayout(private val tvTitle: ConstrainedLayoutReference, private val boxOption: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvTitle.bottom, 10.dp)
        // Linking both the start and the end to the parent centres the element horizontally.
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(boxOption.top)
    }
}
