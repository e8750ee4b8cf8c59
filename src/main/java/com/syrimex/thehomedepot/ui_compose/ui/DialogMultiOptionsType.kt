/*
 * Enumerates four dialog categories: warning, info, error and success.
 */
package com.syrimex.thehomedepot.ui_compose.ui

enum class DialogMultiOptionsType {
    WARNING,
    INFO,
    ERROR,
    SUCCESS
}
