/*
 * Constraint block that positions an element vertically between tvTitle and boxOption, with its
 * top 20 dp below tvTitle's bottom and its bottom linked to boxOption's top.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleToBoxConstraints(private val tvTitle: ConstrainedLayoutReference, private val boxOption: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(tvTitle.bottom, 20.dp)
            bottom.linkTo(boxOption.top)
        }
    }
}
