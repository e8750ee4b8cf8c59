/*
 * Places a child beside tvTitle on the same vertical span, from 5dp past its end to 15dp before
 * the parent end. With no size set, the child is centered in that gap.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ThreeInputViewTitleLayout(
                    private val tvTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(tvTitle.top)
            start.linkTo(tvTitle.end, margin = 5.dp)
            end.linkTo(parent.end, margin = 15.dp)
            bottom.linkTo(tvTitle.bottom)
        }
    }
}
