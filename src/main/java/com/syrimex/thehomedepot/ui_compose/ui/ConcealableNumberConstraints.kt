/*
 * Constraint block for the row under tb and above the input box, inset 10dp from tb and 15dp from
 * the parent's start, with its width filling whatever span the anchors leave.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConcealableNumberConstraints(
        private val tb: ConstrainedLayoutReference,
        private val boxInput: ConstrainedLayoutReference,
        private val textNumber: String,
        private val tvNumber: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(tb.bottom, 10.dp)
        p1.start.linkTo(p1.parent.start, 15.dp)
        p1.bottom.linkTo(boxInput.top)

        // When textNumber has text, the row stops at tvNumber's start; when textNumber is empty,
        // it runs to the parent's end.
        val endAnchor = if (textNumber.isNotEmpty())
            tvNumber.start
        else
            p1.parent.end
        p1.end.linkTo(endAnchor)

        p1.width = Dimension.fillToConstraints
    }

}
