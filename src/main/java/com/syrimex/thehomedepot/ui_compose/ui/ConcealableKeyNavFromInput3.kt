/*
 * Key handler for the last of three hideable inputs. Up walks focus back to the nearest visible
 * input, and enter hands the native event to onKeyPress; other keys, down included, are ignored.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_ENTER
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.OnKeyPress

class ConcealableKeyNavFromInput3(
        private val focusReq2: FocusRequester,
        private val focusReq1: FocusRequester,
        private val onKeyPress: OnKeyPress,
        private val visibleInput2: MutableState<Boolean>,
        private val visibleInput1: MutableState<Boolean>
) :
        Function1<KeyEvent, Boolean> {
    override fun invoke(keyEvent: KeyEvent): Boolean {

        val nativeEvent = keyEvent.nativeKeyEvent

        Log.d("ConcealableThreeInputView", "Event Compose = $keyEvent")

        when {
            // up moves focus to the nearest visible input above
            nativeEvent.keyCode == KEYCODE_DPAD_UP -> {
                    // Input 2 is tried before input 1; with both hidden, up does nothing.
                    when {
                        visibleInput2.value -> focusReq2.requestFocus()
                        visibleInput1.value -> focusReq1.requestFocus()
                    }
            }
            // Enter submits directly, without checking any visibility flag.
            nativeEvent.keyCode == KEYCODE_ENTER -> onKeyPress.onKey(nativeEvent)
        }
        // Never consumes the event, so it keeps propagating.
        return false
    }
}
