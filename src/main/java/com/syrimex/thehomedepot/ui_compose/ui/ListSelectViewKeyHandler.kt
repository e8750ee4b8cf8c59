/*
 * Key-event callback that logs every Compose key event and hands D-pad up, D-pad down and Enter
 * presses to an OnKeyPress listener as native Android events.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_ENTER
import androidx.compose.ui.input.key.KeyEvent

import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.OnKeyPress

private class ListSelectViewKeyHandler(private val onKeyPress: OnKeyPress) :
  (KeyEvent) -> Boolean
{
  override fun invoke(event: KeyEvent): Boolean
  {
    Log.d("ListSelectView", "Event Compose = $event")
    // Only up, down and enter are passed on and consumed; other keys stay unhandled
    return when (event.nativeKeyEvent.keyCode)
    {
      KEYCODE_DPAD_UP, KEYCODE_DPAD_DOWN, KEYCODE_ENTER ->
      {
        // The listener gets the platform event, not the Compose wrapper. No action filter is
        // applied, so both key-down and key-up reach it.
        onKeyPress.onKey(event.nativeKeyEvent)
        true
      }
      else              -> false
    }
  }
}
