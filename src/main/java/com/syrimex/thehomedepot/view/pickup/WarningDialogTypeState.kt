package com.syrimex.thehomedepot.view.pickup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.syrimex.thehomedepot.ui_compose.ui.DialogMultiOptionsType

// Dialog type state, starting as a warning.
internal fun WarningDialogTypeState(): MutableState<DialogMultiOptionsType> =
    mutableStateOf(DialogMultiOptionsType.WARNING)
