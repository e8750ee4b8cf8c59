/*
 * Constraint lambda that fills the space after _cvOut1 on its row, up to _cvOut3's start.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainCvOut1Row(
    private val _cvOut1: ConstrainedLayoutReference,
    private val _cvOut3: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(_cvOut1.top)
            start.linkTo(_cvOut1.end)
            end.linkTo(_cvOut3.start)
            bottom.linkTo(_cvOut1.bottom)
            // fillToConstraints sizes the width to the gap between _cvOut1's end and _cvOut3's
            // start rather than to the content.
            width = Dimension.fillToConstraints
        }
    }
}
