/*
 * Logs each Compose key event and hands its native Android event to onKeyPress, unless the key is
 * Escape.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.input.key.KeyEvent
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.OnKeyPress

internal class InputOptionKeyHandler(private val onKeyPress: OnKeyPress) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val it = keyEvent.nativeKeyEvent
        Log.d("InputOptionView", "Event Compose = $keyEvent")
        // Escape is not forwarded to the key handler
        if (it.keyCode != android.view.KeyEvent.KEYCODE_ESCAPE) {
            onKeyPress.onKey(it)
        }
        // Returning false leaves every event unconsumed, Escape included, so Compose treats it as
        // unhandled.
        return false
    }
}
