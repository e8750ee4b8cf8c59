package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constrains the top of the element to the bottom of [belowRef] and the bottom to the top of [fieldRef].
 */
class LookupFieldConstraints(
    private val belowRef: ConstrainedLayoutReference, private val fieldRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(belowRef.bottom, 10.dp)
        // Only the start edge is pinned, 15dp from the parent, so the element sits at the left
        // instead of centering.
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 15.dp)
        constrainAs.bottom.linkTo(fieldRef.top)
    }
}
