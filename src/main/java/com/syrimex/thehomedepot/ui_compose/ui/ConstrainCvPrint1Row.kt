/*
 * Constraint lambda that places a composable on _cvPrint1's row but takes its horizontal span from
 * _cvOut2, so it lines up in _cvOut2's column.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainCvPrint1Row(
    private val _cvPrint1: ConstrainedLayoutReference,
    private val _cvOut2: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(_cvPrint1.top)
            // Both horizontal links come from _cvOut2, not _cvPrint1, so with fillToConstraints
            // the width equals _cvOut2's width.
            start.linkTo(_cvOut2.start)
            end.linkTo(_cvOut2.end)
            bottom.linkTo(_cvPrint1.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
