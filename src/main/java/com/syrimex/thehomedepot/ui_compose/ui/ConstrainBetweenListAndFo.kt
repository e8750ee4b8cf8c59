/*
 * Supplies a Compose ConstraintLayout constraint block that pins an element's top edge to the
 * bottom of list and its bottom edge to the top of fo.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainBetweenListAndFo(
    private val list: ConstrainedLayoutReference,
    private val fo: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(list.bottom)
        // Because both vertical edges are linked, the element sits in the gap between the two
        // references.
        constrainAs.bottom.linkTo(fo.top)
    }
}
