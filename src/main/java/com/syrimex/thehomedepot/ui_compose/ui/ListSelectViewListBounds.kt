/*
 * Constraint lambda that stretches an element vertically, from the bottom of the list reference to
 * the top of the fo reference.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ListSelectViewListBounds(private val list: ConstrainedLayoutReference,
  private val fo: ConstrainedLayoutReference) : (ConstrainScope) -> Unit
{
  override fun invoke(constrainAs: ConstrainScope)
  {
    constrainAs.top.linkTo(list.bottom)
    constrainAs.bottom.linkTo(fo.top)
  }
}
