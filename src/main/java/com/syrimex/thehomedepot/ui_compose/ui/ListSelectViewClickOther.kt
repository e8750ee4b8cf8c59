/*
 * Function object that forwards each invocation to the wrapped callback for the other option.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private class ListSelectViewClickOther(private val clickOtherOption: () -> Unit) : () -> Unit
{
  override fun invoke()
  {
    clickOtherOption()
  }
}
