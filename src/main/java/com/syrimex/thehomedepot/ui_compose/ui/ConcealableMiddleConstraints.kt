/*
 * Constraint block that fills the vertical space between the title's bottom and fo's top;
 * fillToConstraints makes its height stretch to exactly that gap.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConcealableMiddleConstraints(
    private val tvTitle: ConstrainedLayoutReference,
    private val fo: ConstrainedLayoutReference
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {

        p1.top.linkTo(tvTitle.bottom)
        p1.bottom.linkTo(fo.top)

        p1.height = Dimension.fillToConstraints

    }

}
