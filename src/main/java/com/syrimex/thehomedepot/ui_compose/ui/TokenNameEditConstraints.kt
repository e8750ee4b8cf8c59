/*
 * Makes a composable span the parent's full height and stretch horizontally from the parent's
 * start to the start of the given tvEdit element.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TokenNameEditConstraints(private val tvEdit: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            // Ending at tvEdit's start keeps this element from overlapping tvEdit, and
            // fillToConstraints makes its width exactly fill that gap.
            end.linkTo(tvEdit.start)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
