/*
 * Places a view 5 dp after tvTitle's end and 15 dp before the parent's end.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("UNCHECKED_CAST")
internal class TitleAlignConstraint(private val tvTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvTitle.top)
        constrainAs.start.linkTo(tvTitle.end, 5.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 15.dp)
        // Top and bottom both link to tvTitle, so the view is vertically centred on the title row.
        constrainAs.bottom.linkTo(tvTitle.bottom)
    }
}
