/*
 * Constrains a composable to its parent's start, end and bottom edges.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope

object ParentEdgesConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With no top link, the vertical position comes from this bottom link alone, so the
            // element rests against the parent's bottom edge.
            bottom.linkTo(parent.bottom)
        }
    }
}
