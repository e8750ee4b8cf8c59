/*
 * Key listener where D-pad up moves focus to focusReq2 and Enter is passed to onKeyPress. Every
 * other key is ignored here, and false is always returned.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.OnKeyPress

internal class ThreeInputViewUpKeyHandler(private val focusReq2: FocusRequester,
                              private val onKeyPress: OnKeyPress) : (KeyEvent)-> Boolean{
    override fun invoke(keyevent: KeyEvent): Boolean {
        val event = keyevent.nativeKeyEvent
        Log.d("ThreeInputView", "Event Compose = $keyevent")
        // The action is not checked, so a key press and its release both run the matching branch.
        if (event.keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP) {
            focusReq2.requestFocus()
        } else if (event.keyCode == android.view.KeyEvent.KEYCODE_ENTER)
            onKeyPress.onKey(event)
        return false
    }
}
