/*
 * Function object whose invoke does nothing and returns immediately.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private object ListSelectViewNoop3 : (() -> Unit)
{
  override fun invoke()
  {
  }
}
