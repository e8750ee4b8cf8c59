/*
 * Pins a view to the parent's top and both sides, with its bottom linked to tvTitle's top.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("UNCHECKED_CAST")
internal class TitleConstraint(private val tvTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // With no dimension set, the view keeps its wrapped size, centred in the space above
        // tvTitle.
        constrainAs.bottom.linkTo(tvTitle.top)
    }
}
