/*
 * Constraint block that spans the parent's top, start and end and ends at tvTitle's top, so the
 * element sits directly above tvTitle.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConcealableTitleConstraints(val tvTitle: ConstrainedLayoutReference,
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {

        p1.top.linkTo(p1.parent.top)
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        p1.bottom.linkTo(tvTitle.top)

    }
}
