/*
 * Constraint lambda that stretches an element vertically, from the bottom edge of the option box
 * reference down to the parent's bottom edge.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ListSelectViewBoxConstraint(private val boxOption: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit
{
  override fun invoke(constrainAs: ConstrainScope)
  {
    constrainAs.top.linkTo(boxOption.bottom)
    constrainAs.bottom.linkTo(constrainAs.parent.bottom)
  }
}
