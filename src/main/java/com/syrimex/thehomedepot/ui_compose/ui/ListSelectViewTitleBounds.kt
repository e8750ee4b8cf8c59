/*
 * Constraint lambda that places an element to the right of the title, 5dp after its end and 15dp
 * before the parent's end.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ListSelectViewTitleBounds(private val tvTitle: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit
{
  override fun invoke(constrainAs: ConstrainScope)
  {
    // Linking to both the title's top and bottom centers the element vertically on the title.
    constrainAs.top.linkTo(tvTitle.top)
    constrainAs.start.linkTo(tvTitle.end, 5.dp)
    constrainAs.end.linkTo(constrainAs.parent.end, 15.dp)
    constrainAs.bottom.linkTo(tvTitle.bottom)
  }
}
