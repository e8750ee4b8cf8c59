/*
 * Places a composable between the end of the given tvName element and the parent's end, linking
 * top and bottom to the parent.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TokenNameTextConstraints(private val tvName: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(tvName.end)
            // No width is set, so the element keeps its content width and is centred in the span
            // between tvName and the parent end.
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
