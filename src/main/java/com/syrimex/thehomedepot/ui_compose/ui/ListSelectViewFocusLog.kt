/*
 * Focus-change listener that only writes a debug log line saying whether the element is now
 * focused.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.focus.FocusState

import com.syrimex.thehomedepot.utils.logs.Log

private object ListSelectViewFocusLog : ((FocusState) -> Unit)
{
  override fun invoke(focusState: FocusState)
  {
    Log.d("ListSelectView", "Focus = ${focusState.isFocused}")
  }
}
