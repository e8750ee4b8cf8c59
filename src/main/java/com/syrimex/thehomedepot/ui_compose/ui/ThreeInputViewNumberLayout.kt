/*
 * Constraint block for a child placed 10dp below tb and above boxInput. It is indented 15dp from
 * the parent start, and its width is stretched to fill up to its end link.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ThreeInputViewNumberLayout(
                    private val tb: ConstrainedLayoutReference,
                    private val boxInput:ConstrainedLayoutReference,
                    private val textNumber: String,
                    private val tvNumber: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(tb.bottom, margin = 10.dp)
            start.linkTo(parent.start, margin = 15.dp)
            bottom.linkTo(boxInput.top)
            // A non-empty textNumber ends the child at tvNumber's start so the two don't overlap.
            // An empty one runs it to the parent end, leaving the whole row minus the 15dp start
            // margin.
            end.linkTo(if (textNumber.isNotEmpty())
                tvNumber.start else
                parent.end)
            width = Dimension.fillToConstraints
        }
    }

}
