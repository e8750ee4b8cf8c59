/*
 * Anchors an element between the bottom of boxOption and the bottom of the parent, so it sits in
 * the space below that box.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class OptionBoxBottomLayout(private val boxOption: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(boxOption.bottom)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
