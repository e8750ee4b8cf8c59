/*
 * An OnKeyPress listener that ignores every key event and Ctrl state.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import android.view.KeyEvent

import com.syrimex.thehomedepot.view.OnKeyPress

class TestKeyPress : OnKeyPress {
    override fun onKey(event: KeyEvent, isCtrl: Boolean) {

    }
}
