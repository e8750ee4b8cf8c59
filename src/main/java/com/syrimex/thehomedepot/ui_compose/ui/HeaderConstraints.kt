/*
 * Constraint block that pins an element to the parent's top, start and end edges, with its bottom
 * linked to tvTitle's top so it sits directly above that title.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.Unit

internal class HeaderConstraints(private val tvTitle: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override operator fun invoke(ref: ConstrainScope) {
        ref.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(tvTitle.top)
        }
    }
}
