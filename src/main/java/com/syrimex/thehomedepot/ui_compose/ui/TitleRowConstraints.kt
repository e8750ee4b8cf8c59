/*
 * Constraint block that puts an element on the same row as tvTitle: its top and bottom match
 * tvTitle's, it starts 5 dp after tvTitle's end, and it ends 15 dp before the parent's end.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleRowConstraints(private val tvTitle: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(tvTitle.top)
            start.linkTo(tvTitle.end,  5.dp)
            end.linkTo(parent.end,  15.dp)
            bottom.linkTo(tvTitle.bottom)
        }
    }
}
