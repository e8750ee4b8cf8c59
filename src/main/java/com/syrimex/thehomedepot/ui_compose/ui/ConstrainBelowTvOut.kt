/*
 * Constraint lambda that fills the cell below _tvOut, bounded by _cvOut2 on the end side and by
 * _tvPrint underneath.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowTvOut(
    private val _tvOut: ConstrainedLayoutReference,
    private val _cvOut2: ConstrainedLayoutReference,
    private val _tvPrint: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(_tvOut.bottom)
            start.linkTo(_tvOut.start)
            end.linkTo(_cvOut2.start)
            bottom.linkTo(_tvPrint.top)
            // fillToConstraints stretches the width from _tvOut's start to _cvOut2's start instead
            // of wrapping the content.
            width = Dimension.fillToConstraints
        }
    }
}
