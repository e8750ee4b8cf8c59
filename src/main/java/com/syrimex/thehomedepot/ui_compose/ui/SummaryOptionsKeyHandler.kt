/*
 * Forwards only up, down and Enter, as native Android events, to onKeyPress and reports them
 * consumed. Any other key is logged and returned unhandled.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.input.key.KeyEvent

import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.OnKeyPress

internal class SummaryOptionsKeyHandler(private val onKeyPress: OnKeyPress) : Function1<KeyEvent, Boolean> {
    override fun invoke(event: KeyEvent): Boolean {
        val nativeKeyEvent = event.nativeKeyEvent
        Log.d("SummaryOptionsView", "Event Compose = $event")
        // The action is not checked, so one press sends both its down and its up event to
        // onKeyPress.
        return when(nativeKeyEvent.keyCode) {
            android.view.KeyEvent.KEYCODE_DPAD_UP,
            android.view.KeyEvent.KEYCODE_DPAD_DOWN,
            android.view.KeyEvent.KEYCODE_ENTER -> {
                onKeyPress.onKey(nativeKeyEvent)
                true
            }
            else -> false
        }
    }
}
