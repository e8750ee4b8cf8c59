/*
 * Constraint lambda that places a composable between _cvOut1 and _cvPrint1, 15dp from the parent's
 * start.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBetweenCvOut1AndCvPrint1(
    private val _cvOut1: ConstrainedLayoutReference,
    private val _cvPrint1: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // The usable space runs from 10dp under _cvOut1 to 5dp above _cvPrint1, so the centred
            // element sits 2.5dp below the gap's midpoint.
            top.linkTo(_cvOut1.bottom, margin = 10.dp)
            start.linkTo(parent.start, margin = 15.dp)
            bottom.linkTo(_cvPrint1.top, margin = 5.dp)
        }
    }
}
