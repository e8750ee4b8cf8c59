/*
 * Key listener that moves focus between fields: Enter or D-pad down go to focusReq3, D-pad up goes
 * to focusReq2, and other keys do nothing here.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import com.syrimex.thehomedepot.utils.logs.Log

private class ThreeInputViewKeyNav(private val focusReq3: FocusRequester,
                       private val focusReq2: FocusRequester) : (KeyEvent)-> Boolean{

    override fun invoke(keyevent: KeyEvent): Boolean {
        val event = keyevent.nativeKeyEvent
        Log.d("ThreeInputView", "Event Compose = $keyevent")
        if (event.keyCode == android.view.KeyEvent.KEYCODE_ENTER || event.keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
            focusReq3.requestFocus()
        } else if (event.keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP) {
            focusReq2.requestFocus()
        }
        // False is returned on every path, so the event is never marked as consumed and other key
        // handlers still receive it.
        return false
    }
}
