/*
 * Constrains a view to sit 10 dp under tb, 15 dp from the parent's start and above et1, stretching
 * horizontally.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NumberConstraint(
    private val tb: ConstrainedLayoutReference,
    private val et1: ConstrainedLayoutReference,
    private val textNumber: String,
    private val tvNumber: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tb.bottom, 10.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 15.dp)
        constrainAs.bottom.linkTo(et1.top)
        // When textNumber is non-empty the view stops at tvNumber's start; when it is empty the
        // view runs to the parent's end.
        constrainAs.end.linkTo(if (textNumber.isNotEmpty()) tvNumber.start else constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
    }
}
