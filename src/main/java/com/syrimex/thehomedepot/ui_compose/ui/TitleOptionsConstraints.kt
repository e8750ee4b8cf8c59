package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constrains the top to the bottom of [titleRef], the sides to the parent and the bottom to the top of [optionsRef].
 */
class TitleOptionsConstraints(
    private val titleRef: ConstrainedLayoutReference, private val optionsRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(titleRef.bottom, 10.dp)
        // Both sides link to the parent, so the element is centered horizontally, 10dp below the
        // title.
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(optionsRef.top)
    }
}
