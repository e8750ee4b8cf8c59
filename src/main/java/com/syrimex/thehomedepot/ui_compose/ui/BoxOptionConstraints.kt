/*
 * Constraint block for a ConstraintLayout element that links its top to the bottom of boxOption
 * and its bottom to the parent's bottom, with no margins.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BoxOptionConstraints(private val boxOption: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(boxOption.bottom)
            bottom.linkTo(parent.bottom)
        }
    }
}
