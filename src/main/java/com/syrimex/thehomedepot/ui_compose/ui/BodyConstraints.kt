/*
 * Constraint block that places an element vertically between the bottom of tvTitle and the top of
 * fo.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import kotlin.Unit

internal class BodyConstraints(
    private val tvTitle: ConstrainedLayoutReference,
    private val fo: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override operator fun invoke(ref: ConstrainScope) {
        ref.apply {
            top.linkTo(tvTitle.bottom)
            bottom.linkTo(fo.top)
            // fillToConstraints makes the height span exactly the gap between those two anchors.
            height = Dimension.fillToConstraints
        }
    }
}
