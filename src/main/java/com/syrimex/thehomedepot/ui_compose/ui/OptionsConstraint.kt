/*
 * Places a view 8 dp below tvTitle and above colOptions, linked horizontally to both parent edges.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("UNCHECKED_CAST")
internal class OptionsConstraint(
    private val tvTitle: ConstrainedLayoutReference,
    private val colOptions: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvTitle.bottom, 8.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // No dimension is set, so the view keeps its wrapped size and is centred between the
        // links.
        constrainAs.bottom.linkTo(colOptions.top)
    }
}
