/*
 * Builds the constraints for a view that spans the parent's width, from 8 dp below et1 down to the
 * top of boxOption.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BoxOptionConstraint(
    private val et1: ConstrainedLayoutReference,
    private val boxOption: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(et1.bottom, 8.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(boxOption.top)
        // Height stretches to fill whatever space those two vertical links leave.
        constrainAs.height = Dimension.fillToConstraints
    }
}
