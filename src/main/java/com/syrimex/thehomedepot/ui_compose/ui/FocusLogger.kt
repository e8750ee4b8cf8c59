/*
 * Focus-change callback that only writes a debug log, under the PrintingView tag, saying whether
 * focus is now held.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.focus.FocusState

import com.syrimex.thehomedepot.utils.logs.Log

internal object FocusLogger : Function1<FocusState, Unit> {
    override fun invoke(handleKey: FocusState) {
        Log.d("PrintingView", "Focus = ${handleKey.isFocused}")
    }

}
