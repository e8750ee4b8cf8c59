package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initializes a blank lookup text state.
 */
object EmptyLookupTextState : () -> MutableState<String> {
    /**
     * Each call makes a new state; wrap it in remember to keep it across recompositions.
     */
    override fun invoke(): MutableState<String> = mutableStateOf(value = "")
}
