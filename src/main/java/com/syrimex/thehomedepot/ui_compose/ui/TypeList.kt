/*
 * Enumerates four list type constants, carrying no data or behavior of their own.
 */
package com.syrimex.thehomedepot.ui_compose.ui

enum class TypeList {
    SIMPLE,
    DETAIL,
    DETAIL_LINE,
    DETAIL_ALL
}
