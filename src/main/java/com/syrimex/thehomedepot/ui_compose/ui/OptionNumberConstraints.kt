/*
 * Constraint block that fits an element below the toolbar with a 10 dp gap and above rowMessage,
 * starting 15 dp from the parent's start. Its width fills whatever horizontal span remains.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class OptionNumberConstraints(
    private val toolbar: ConstrainedLayoutReference,
    private val rowMessage: ConstrainedLayoutReference,
    private val textNumber: String,
    private val tvNumber: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(toolbar.bottom, 10.dp)
            start.linkTo(parent.start, 15.dp)
            bottom.linkTo(rowMessage.top)
            // When textNumber is empty the end goes to parent.end; any other text stops it at
            // tvNumber.start, leaving room for that element.
            end.linkTo(if (textNumber.isNotEmpty()) tvNumber.start else parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
