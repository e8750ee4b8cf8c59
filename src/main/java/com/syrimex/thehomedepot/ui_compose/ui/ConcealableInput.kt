/*
 * Holds an input's label, its Compose text state, an optional click callback and a read-only flag.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each instance without a passed-in value gets its own new empty text state.
 */
class ConcealableInput(
    val label: String,
    val value: MutableState<String> = mutableStateOf(""),
    val onClick: (() -> Unit)? = null,
    val isReadOnly: Boolean = false
)
