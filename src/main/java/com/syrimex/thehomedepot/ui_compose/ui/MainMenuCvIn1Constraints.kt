/*
 * Constrains an element to the horizontal gap between cvIn1's end and cvIn3's start, aligning its
 * top and bottom with cvIn1.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MainMenuCvIn1Constraints(
    private val cvIn1: ConstrainedLayoutReference,
    private val cvIn3: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(anchor = cvIn1.top)
            start.linkTo(anchor = cvIn1.end)
            end.linkTo(anchor = cvIn3.start)
            bottom.linkTo(anchor = cvIn1.bottom)

            // With fillToConstraints the width equals that gap, so it narrows when cvIn1 and cvIn3
            // sit closer together.
            width = Dimension.fillToConstraints
        }
    }
}
