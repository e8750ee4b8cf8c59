/*
 * Builds a constraint block that places an element directly below tvAudit and spans it
 * horizontally across cvOut1.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MainMenuAuditTextConstraints(
    private val tvAudit: ConstrainedLayoutReference,
    private val cvOut1: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(anchor = tvAudit.bottom)
            start.linkTo(anchor = cvOut1.start)
            end.linkTo(anchor = cvOut1.end)

            // fillToConstraints sets the width to the span between cvOut1's start and end, so both
            // horizontal links are required.
            width = Dimension.fillToConstraints
        }
    }
}
