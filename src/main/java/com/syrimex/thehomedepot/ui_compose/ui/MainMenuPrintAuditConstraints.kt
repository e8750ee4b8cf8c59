/*
 * Places an element 10 dp below cvPrint1, 15 dp in from the parent's start, with its bottom held 5
 * dp above cvAudit's top.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MainMenuPrintAuditConstraints(
    private val cvPrint1: ConstrainedLayoutReference,
    private val cvAudit: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(anchor = cvPrint1.bottom, margin = 10.dp)
            start.linkTo(anchor = parent.start, margin = 15.dp)
            // Linking both top and bottom centres the element vertically between cvPrint1 and
            // cvAudit, using the default bias.
            bottom.linkTo(anchor = cvAudit.top, margin = 5.dp)
        }
    }
}
