/*
 * Constraint block that centres a composable horizontally in the parent and places it vertically
 * between the parent's top and the top of the given title reference.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowTitle(
    private val titleRef: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = constrainAs.parent.top)
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
        constrainAs.bottom.linkTo(anchor = titleRef.top)
    }
}
