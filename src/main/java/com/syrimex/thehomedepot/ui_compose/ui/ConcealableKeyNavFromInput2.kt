/*
 * Key handler for the second of three hideable inputs. Enter or down moves to input 3 when it is
 * visible; otherwise enter hands the native event to onKeyPress. Up returns to input 1 when that
 * input is visible.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_ENTER
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.OnKeyPress

class ConcealableKeyNavFromInput2(
        private val focusReq3: FocusRequester,
        private val onKeyPress: OnKeyPress,
        private val focusReq1: FocusRequester,
        private val visibleInput3: MutableState<Boolean>,
        private val visibleInput1: MutableState<Boolean>
) :
        Function1<KeyEvent, Boolean> {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val nativeEvent = keyEvent.nativeKeyEvent

        Log.d("ConcealableThreeInputView", "Event Compose = $keyEvent")

        when {
            nativeEvent.keyCode == KEYCODE_ENTER || nativeEvent.keyCode == KEYCODE_DPAD_DOWN -> {
                when {
                    visibleInput3.value -> focusReq3.requestFocus()
                    // Down with input 3 hidden falls through and does nothing; only enter submits.
                    nativeEvent.keyCode == KEYCODE_ENTER -> onKeyPress.onKey(nativeEvent)
                }
            }
            (nativeEvent.keyCode == KEYCODE_ENTER || nativeEvent.keyCode == KEYCODE_DPAD_UP) -> {
                    // Input 1 has no fallback: if it is hidden, up leaves focus where it is.
                    if (visibleInput1.value)
                        focusReq1.requestFocus()
            }
        }

        // Always false, so the event is never consumed here.
        return false
    }

}
