/*
 * Constraint lambda for an element that sits 10dp below tb and above list, inset 15dp from the
 * parent's start. Its end edge depends on whether a number text is present.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ListSelectViewNumberConstraint(private val tb: ConstrainedLayoutReference,
  private val list: ConstrainedLayoutReference, private val textNumber: String,
  private val tvNumber: ConstrainedLayoutReference) : (ConstrainScope) -> Unit
{
  override fun invoke(constrainAs: ConstrainScope)
  {
    constrainAs.top.linkTo(tb.bottom, 10.dp)
    constrainAs.start.linkTo(constrainAs.parent.start, 15.dp)
    constrainAs.bottom.linkTo(list.top)
    // Stop before the number label when one is shown, otherwise stretch to the parent's end
    constrainAs.end.linkTo(if (textNumber.isNotEmpty()) tvNumber.start else constrainAs.parent.end)
    // fillToConstraints sizes the width to the span between the start and the chosen end anchor,
    // so an empty number text makes the element wider.
    constrainAs.width = Dimension.fillToConstraints
  }
}
