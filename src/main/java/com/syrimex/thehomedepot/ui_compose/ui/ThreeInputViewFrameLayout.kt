/*
 * Constraint block that places a child in the area above tvTitle. It is linked to both parent
 * edges horizontally and runs from the parent top to tvTitle's top, and with no size set it is
 * centered in that area.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ThreeInputViewFrameLayout(private val tvTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(tvTitle.top)
        }
    }

}
