package com.syrimex.thehomedepot.view

import android.view.KeyEvent
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl

/**
 * Receives the hardware keys of a screen. BaseActivity implements onKey; the keypad shortcuts that
 * ListSelectView catches itself are handed back as the keys they stand for.
 */
interface OnKeyPress {

    fun onKey(event: KeyEvent, isCtrl: Boolean = false)

    /** A digit 0..9: goes into the typed number as its key would. */
    fun onNumberKeyPress(number: Char) {
        onKey(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + (number - '0')))
    }

    fun onEnterKeyPress() {
        onKey(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    }

    /** Same as Ctrl + X. */
    fun onAbortKeyPress() {
        onKey(KeyEvent(KeyEvent.ACTION_UP, CommandOptionsCtrl.ABORT.keyCode), true)
    }

    fun onPlusKeyPress() {}

    fun onDownKeyPress() {
        onKey(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
    }
}
