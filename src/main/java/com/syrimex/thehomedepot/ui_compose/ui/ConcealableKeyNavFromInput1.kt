/*
 * Key handler for the first of three hideable inputs, used as a Function1 from a Compose KeyEvent
 * to a consumed flag. It shares its visibility states and focus requesters with the handlers of
 * the second and third inputs.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_ENTER
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.OnKeyPress

class ConcealableKeyNavFromInput1(
        private val focusReq2: FocusRequester,
        private val focusReq3: FocusRequester,
        private val onKeyPress: OnKeyPress,
        private val visibleInput2: MutableState<Boolean>,
        private val visibleInput3: MutableState<Boolean>
) :
        Function1<KeyEvent, Boolean> {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val nativeEvent = keyEvent.nativeKeyEvent

        Log.d("ConcealableThreeInputView", "Event Compose = $keyEvent")

        // Enter/down moves focus to the next visible input, or submits if none is left
        if (nativeEvent.keyCode == KEYCODE_ENTER || nativeEvent.keyCode == KEYCODE_DPAD_DOWN) {
                // Input 2 is checked before input 3, so input 3 gets focus only when input 2 is
                // hidden; down with both hidden does nothing.
                when {
                        visibleInput2.value -> focusReq2.requestFocus()
                        visibleInput3.value -> focusReq3.requestFocus()
                        nativeEvent.keyCode == KEYCODE_ENTER -> onKeyPress.onKey(nativeEvent)
                }
        }
        // Returning false leaves the event unconsumed, so it keeps propagating.
        return false
    }

}
