/*
 * Like DialogOption, but its click action receives one nullable value of any type.
 */
package com.syrimex.thehomedepot.ui_compose.ui

data class DialogOptionInput(
    val text: String,
    val command: String,
    val keyCode: Int,
    val onClick: (data: Any?) -> Unit
)
