/*
 * Constraint block that places an element 10dp below tb, above col and 15dp in from the parent's
 * start, with its width filling the space up to its end anchor.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import kotlin.Unit

internal class NumberConstraints(
    private val tb: ConstrainedLayoutReference,
    private val col: ConstrainedLayoutReference,
    private val textNumber: String,
    private val tvNumber: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override operator fun invoke(ref: ConstrainScope) {
        ref.apply {
            top.linkTo(tb.bottom, margin = 10.dp)
            start.linkTo(parent.start, margin = 15.dp)
            bottom.linkTo(col.top)
            // When textNumber is non-empty the end stops at tvNumber's start; when it is empty the
            // element reaches the parent's end.
            end.linkTo(if (textNumber.isNotEmpty()) tvNumber.start else parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
