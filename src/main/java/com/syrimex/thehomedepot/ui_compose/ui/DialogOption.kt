/*
 * Holds one dialog choice: its label, command, key code and no-argument click action.
 */
package com.syrimex.thehomedepot.ui_compose.ui

data class DialogOption(
    val text: String,
    val command: String,
    val keyCode: Int,
    val onClick: () -> Unit
)
