/*
 * Constraint block that stretches a child vertically to fill the gap between the bottom of tvTitle
 * and the top of fo.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ThreeInputViewFieldLayout(
                    private val tvTitle:ConstrainedLayoutReference,
                    private val fo:ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(tvTitle.bottom)
            bottom.linkTo(fo.top)
            // fillToConstraints makes the height follow the two vertical links rather than the
            // content, so the child grows or shrinks with that gap.
            height = Dimension.fillToConstraints
        }
    }

}
