/*
 * Constraint block that spans the parent's width and sits between the bottom of the upper
 * reference and the top of the lower one.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBetweenReferences(
    private val upperRef: ConstrainedLayoutReference,
    private val lowerRef: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = upperRef.bottom)
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
        constrainAs.bottom.linkTo(anchor = lowerRef.top)
        // Makes the height match that gap instead of the content's own height.
        constrainAs.height = Dimension.fillToConstraints
    }
}
