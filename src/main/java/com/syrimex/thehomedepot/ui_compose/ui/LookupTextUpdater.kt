package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.MutableState

/**
 * Handles text changes of the lookup input: strips line breaks and surrounding whitespace.
 */
class LookupTextUpdater(private val lookupState: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        // Only "\n" is removed before trimming, so inner spaces and "\r" remain.
        val noReturns = text.replace(oldValue = "\n", newValue = "")
        lookupState.value = noReturns.trim()
    }
}
