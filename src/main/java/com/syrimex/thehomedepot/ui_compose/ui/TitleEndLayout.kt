/*
 * Places an element after tvTitle: 5 dp from its end and 15 dp from the parent's end, with its top
 * and bottom aligned to tvTitle's top and bottom.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TitleEndLayout(private val tvTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvTitle.top)
        constrainAs.start.linkTo(tvTitle.end, 5.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 15.dp)
        constrainAs.bottom.linkTo(tvTitle.bottom)
    }
}
