/*
 * Supplies a Compose ConstraintLayout constraint block that places an element below boxOption and
 * links its bottom edge to the parent's bottom.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainUnderBoxOption(
    private val boxOption: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(boxOption.bottom)
        // Linking to the parent's bottom bounds the element within the space left below boxOption.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
