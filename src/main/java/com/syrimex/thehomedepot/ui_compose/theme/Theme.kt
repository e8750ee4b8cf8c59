/*
 * Wraps content in MaterialTheme with a single fixed light palette built from the named colours.
 * No dark palette is defined, so the colours do not follow system dark mode.
 */
package com.syrimex.thehomedepot.ui_compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val LightColorPalette = lightColors(
    primary = orange500,
    primaryVariant = brown,
    secondary = orange200,
    background = white,
    surface = white,
    onPrimary = white,
    onSecondary = black,
    onBackground = black,
    onSurface = black,
    error = red
)

@Composable
fun TheHomeDepotTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = LightColorPalette,
        content = content
    )
}
