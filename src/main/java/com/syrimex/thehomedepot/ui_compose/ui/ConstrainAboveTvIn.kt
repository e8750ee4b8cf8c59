/*
 * Constraint lambda that pins a composable to the parent's top, start and end edges.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainAboveTvIn(private val _tvIn: ConstrainedLayoutReference): (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Bottom stops at _tvIn's top, so the element sits in the space above _tvIn.
            bottom.linkTo(_tvIn.top)
        }
    }
}
