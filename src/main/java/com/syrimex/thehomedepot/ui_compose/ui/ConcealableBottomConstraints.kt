/*
 * Constraint block that places an element directly below the input box and stretches its bottom
 * edge down to the parent's bottom.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConcealableBottomConstraints(private val boxInput: ConstrainedLayoutReference) :
        Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {

        p1.top.linkTo(boxInput.bottom)
        p1.bottom.linkTo(p1.parent.bottom)

    }

}
