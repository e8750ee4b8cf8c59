/*
 * Function object that forwards each invocation to the wrapped abort callback unchanged.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private class ListSelectViewClickAbort(private val clickAbort: () -> Unit) : () -> Unit
{
  override fun invoke()
  {
    clickAbort()
  }
}
