/*
 * Constraint block that aligns an element vertically with tvTitle, starting 5dp after tvTitle's
 * end and ending 15dp before the parent's end.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConcealableTitleEndConstraints(private val tvTitle: ConstrainedLayoutReference,) :
        Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {

        p1.top.linkTo(tvTitle.top)
        p1.start.linkTo(tvTitle.end, 5.dp)
        p1.end.linkTo(p1.parent.end, 15.dp)
        p1.bottom.linkTo(tvTitle.bottom)

    }

}
