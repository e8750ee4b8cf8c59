/*
 * Constraint lambda that centers an element horizontally across the parent and places it between
 * the parent's top and the title's top edge.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ListSelectViewTitleAnchors(private val tvTitle: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit
{
  override fun invoke(constrainAs: ConstrainScope)
  {
    constrainAs.top.linkTo(constrainAs.parent.top)
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
    constrainAs.bottom.linkTo(tvTitle.top)
  }
}
