/*
 * Builds a constraint block that sits a view 10 dp below the title, across the parent's full
 * width, and ends at the top of the option box.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Class helper used to constrain the title and option box
 */
internal class ConstrainTitleAndOption(private val tvTitle: ConstrainedLayoutReference, private val boxOption: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvTitle.bottom, 10.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(boxOption.top)
        // fillToConstraints sizes the height to the space between the title and the option box.
        constrainAs.height = Dimension.fillToConstraints
    }
}
