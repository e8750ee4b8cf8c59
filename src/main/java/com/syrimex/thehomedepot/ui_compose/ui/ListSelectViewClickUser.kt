/*
 * Function object that forwards each invocation to the wrapped user-click callback unchanged.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private class ListSelectViewClickUser(private val clickUser: () -> Unit) : () -> Unit
{
  override fun invoke()
  {
    clickUser()
  }
}
