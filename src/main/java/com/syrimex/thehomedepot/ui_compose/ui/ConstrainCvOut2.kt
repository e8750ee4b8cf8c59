/*
 * Constraint lambda that stretches a composable from _cvOut2's end to 15dp short of the parent's
 * end, on _cvOut2's row.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainCvOut2(private val _cvOut2: ConstrainedLayoutReference): (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Top and bottom match _cvOut2's edges, so the element is centred vertically on
            // _cvOut2's row.
            top.linkTo(_cvOut2.top)
            start.linkTo(_cvOut2.end)
            end.linkTo(parent.end, margin = 15.dp)
            bottom.linkTo(_cvOut2.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
