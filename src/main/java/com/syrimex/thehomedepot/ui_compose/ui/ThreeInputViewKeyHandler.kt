/*
 * Key listener for one field: Enter or D-pad down moves focus to focusReq2, and any other key is
 * passed to onKeyPress.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.OnKeyPress

internal class ThreeInputViewKeyHandler(private val focusReq2: FocusRequester,
                                       private val onKeyPress: OnKeyPress) : (KeyEvent) -> Boolean {
    override fun invoke(keyevent:KeyEvent): Boolean {
        val event = keyevent.nativeKeyEvent
        Log.d("ThreeInputView", "Event Compose = $keyevent")
        // Only the key code is checked, not the action, so a press and its release each request
        // focus.
        if (event.keyCode == android.view.KeyEvent.KEYCODE_ENTER || event.keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
            focusReq2.requestFocus()
        } else
            onKeyPress.onKey(event)
        return false
    }
}
