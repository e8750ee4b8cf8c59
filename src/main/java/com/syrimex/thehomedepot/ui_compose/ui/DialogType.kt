/*
 * Lists five dialog categories, with ordinals running from WARNING (0) to DEFAULT (4).
 */
package com.syrimex.thehomedepot.ui_compose.ui

enum class DialogType {
    WARNING,
    INFO,
    ERROR,
    SUCCESS,
    DEFAULT
}
