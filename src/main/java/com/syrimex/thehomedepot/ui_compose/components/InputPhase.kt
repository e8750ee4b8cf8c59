/*
 * A private enum names three input states: focused, unfocused and empty, unfocused and non-empty.
 */
package com.syrimex.thehomedepot.ui_compose.components

private enum class InputPhase {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty
}
