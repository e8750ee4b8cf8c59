/*
 * Logs whether a focus change left the summary options focused, and changes no state.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.focus.FocusState

import com.syrimex.thehomedepot.utils.logs.Log

import kotlin.Unit

internal object SummaryOptionsFocusLogger : Function1<FocusState, Unit> {
    override operator fun invoke(it: FocusState) {
        Log.d("SummaryOptionsView", "Focus = ${it.isFocused}")
    }
}
