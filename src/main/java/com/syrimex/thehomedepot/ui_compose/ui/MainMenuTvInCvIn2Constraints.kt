/*
 * Fills the cell below tvIn and above tvOut, running horizontally from tvIn's start to cvIn2's
 * start.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MainMenuTvInCvIn2Constraints(
    private val tvIn: ConstrainedLayoutReference,
    private val cvIn2: ConstrainedLayoutReference,
    private val tvOut: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(anchor = tvIn.bottom)
            start.linkTo(anchor = tvIn.start)
            end.linkTo(anchor = cvIn2.start)
            bottom.linkTo(anchor = tvOut.top)

            // fillToConstraints makes the width the distance from tvIn's start to cvIn2's start,
            // while the height keeps its content size and is centred between tvIn and tvOut.
            width = Dimension.fillToConstraints
        }
    }
}
