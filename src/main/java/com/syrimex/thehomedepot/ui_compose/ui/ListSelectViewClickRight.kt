/*
 * Function object that forwards each invocation to the wrapped right-click callback unchanged.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private class ListSelectViewClickRight(private val clickRight: () -> Unit) : () -> Unit
{
  override fun invoke()
  {
    clickRight()
  }
}
