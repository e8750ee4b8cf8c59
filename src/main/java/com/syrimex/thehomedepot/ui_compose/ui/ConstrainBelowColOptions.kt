/*
 * Constraint block that pins a composable's top to the bottom of the given options reference and
 * its bottom to the parent's bottom.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowColOptions(
    private val colOptions: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = colOptions.bottom)
        constrainAs.bottom.linkTo(anchor = constrainAs.parent.bottom)
    }
}
