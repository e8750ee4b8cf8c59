/*
 * Function object that passes each new Boolean value unchanged to the wrapped debug-mode callback.
 */
package com.syrimex.thehomedepot.ui_compose.ui

class DebugModeChangeListener(private val changeDebugMode: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        changeDebugMode(newValue)
    }
}
