/*
 * Pairs each command option with a Ctrl shortcut label and the Android key code of its letter key.
 */
package com.syrimex.thehomedepot.utils

import android.view.KeyEvent

enum class CommandOptionsCtrl(val commandName: String, val keyCode: Int) {
    CARRIER("Ctrl + A",KeyEvent.KEYCODE_A),
    SCAC("Ctrl + A",KeyEvent.KEYCODE_A),
    ABORT("Ctrl + X",KeyEvent.KEYCODE_X),
    NEW_DRIVER("Ctrl + N",KeyEvent.KEYCODE_N)
}
