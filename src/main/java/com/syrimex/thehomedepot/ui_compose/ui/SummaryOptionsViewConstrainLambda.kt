/*
 * Pins a composable between the reference col's bottom edge and the parent's bottom edge inside a
 * ConstraintLayout.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SummaryOptionsViewConstrainLambda(private val col: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Linking the top to col keeps this element placed below it.
        constrainScope.top.linkTo(col.bottom)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
