/*
 * Key listener that reacts only to key-down events: Enter calls clickContinue, and a letter key
 * from A to Z calls clickOption when its code equals keyCodeOption. Every branch returns false, so
 * the event is never reported as consumed.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.input.key.KeyEvent

import com.syrimex.thehomedepot.utils.logs.Log

import android.view.KeyEvent as AndroidKeyEvent

internal class KeyEventHandler(
    private val clickContinue: () -> Unit,
    private val keyCodeOption: Int,
    private val clickOption: () -> Unit
) : Function1<KeyEvent, Boolean> {
    override fun invoke(handleKey: KeyEvent): Boolean {
        val native = handleKey.nativeKeyEvent
        // Filtering on ACTION_DOWN keeps the matching key-up from running the callbacks a second
        // time.
        if (native.action != AndroidKeyEvent.ACTION_DOWN) return false
        Log.d("PrintingView", "Event Compose = $handleKey")
        return when (native.keyCode) {
            AndroidKeyEvent.KEYCODE_ENTER -> {
                clickContinue()
                false
            }
            in AndroidKeyEvent.KEYCODE_A..AndroidKeyEvent.KEYCODE_Z -> {
                // A keyCodeOption outside the A to Z range can never match here.
                if (native.keyCode == keyCodeOption) {
                    clickOption()
                }
                false
            }
            else -> false
        }
    }

}
