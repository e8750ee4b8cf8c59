/*
 * Named ARGB colour constants that the theme palette and the custom components refer to by name.
 */
package com.syrimex.thehomedepot.ui_compose.theme

import androidx.compose.ui.graphics.Color

val orange500 = Color(0xFFF96302)
val orange200 = Color(0xFFFFB27F)
val white = Color(0xFFFFFFFF)
val grayLight = Color(0xFFCFCFCF)
val grayDark = Color(0xFF4A4A4A)
val black = Color(0xFF000000)
val red = Color(0xFFD32F2F)
val yellow = Color(0xFFF9C623)
val green = Color(0xFF2E7D32)
val brown = Color(0xFF6D4C41)
val blueLight = Color(0xFF4FC3F7)
