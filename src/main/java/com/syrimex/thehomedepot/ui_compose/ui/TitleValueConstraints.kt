/*
 * Places an element 5dp right of tvTitle and 15dp before the parent's end; linking its top and
 * bottom to tvTitle's centres it vertically on that title.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.Unit

internal class TitleValueConstraints(private val tvTitle: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override operator fun invoke(ref: ConstrainScope) {
        ref.apply {
            top.linkTo(tvTitle.top)
            start.linkTo(tvTitle.end, margin = 5.dp)
            end.linkTo(parent.end, margin = 15.dp)
            bottom.linkTo(tvTitle.bottom)
        }
    }
}
