/*
 * Constraint lambda that fills the space after _cvIn2, from its end to 15dp short of the parent's
 * end.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainSideOfCvIn2(private val _cvIn2: ConstrainedLayoutReference): (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Top and bottom follow _cvIn2's edges, so the element stays vertically centred on
            // _cvIn2's row.
            top.linkTo(_cvIn2.top)
            start.linkTo(_cvIn2.end)
            end.linkTo(parent.end, margin = 15.dp)
            bottom.linkTo(_cvIn2.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
