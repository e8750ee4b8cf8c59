/*
 * Constraint block that places an element between rowMessage, 10 dp below it, and the top of
 * buContinue.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MessageButtonConstraints(
    private val rowMessage: ConstrainedLayoutReference,
    private val buContinue: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(rowMessage.bottom, 10.dp)
            bottom.linkTo(buContinue.top)
            // fillToConstraints sets the height to the space left between those two anchors rather
            // than to the content's own height.
            height = Dimension.fillToConstraints
        }
    }
}
