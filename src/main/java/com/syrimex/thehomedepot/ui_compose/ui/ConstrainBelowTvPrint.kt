/*
 * Constraint lambda that places a composable under _tvPrint, sharing _cvOut1's horizontal extent.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowTvPrint(
    private val _tvPrint: ConstrainedLayoutReference,
    private val _cvOut1: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Only the top is linked vertically, so the height wraps content and the element hangs
            // from _tvPrint's bottom.
            top.linkTo(_tvPrint.bottom)
            start.linkTo(_cvOut1.start)
            end.linkTo(_cvOut1.end)
            width = Dimension.fillToConstraints
        }
    }
}
