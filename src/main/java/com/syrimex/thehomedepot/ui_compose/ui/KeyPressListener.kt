/*
 * Compose key handler that logs each event and forwards only Enter, D-pad up and D-pad down to
 * onKeyPress as the underlying Android key event.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.input.key.KeyEvent
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.OnKeyPress

internal class KeyPressListener(private val onKeyPress: OnKeyPress) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        val keyEvent = event.nativeKeyEvent
        Log.d("SearchListView", "Event Compose = $event")
        if (keyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER ||
            keyEvent.keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP ||
            keyEvent.keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN
        ) {
            // No action check is made, so onKey receives key-down and key-up events alike.
            onKeyPress.onKey(keyEvent)
        }
        // Never consumes the event
        return false
    }
}
