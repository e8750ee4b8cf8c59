/*
 * Places a field 10 dp below tb and above et1, starting 15 dp from the parent's start, with its
 * width filling the space up to its end anchor.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class NumberFieldLayout(private val tb: ConstrainedLayoutReference, private val et1: ConstrainedLayoutReference, private val textNumber: String, private val tvNumber: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tb.bottom, 10.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 15.dp)
        constrainAs.bottom.linkTo(et1.top)
        // An empty textNumber lets the field stretch to the parent's end; otherwise it stops at
        // tvNumber's start, leaving room for that element.
        constrainAs.end.linkTo(if (textNumber.isNotEmpty()) tvNumber.start else constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
    }
}
