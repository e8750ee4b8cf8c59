/*
 * Constrains an element to the vertical gap between the bottom of et1 and the top of fo.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class FieldHeightLayout(private val et1: ConstrainedLayoutReference, private val fo: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(et1.bottom)
        constrainAs.bottom.linkTo(fo.top)
        // The height stretches to fill the span set by the two links above, so it changes whenever
        // et1 or fo moves.
        constrainAs.height = Dimension.fillToConstraints
    }
}
