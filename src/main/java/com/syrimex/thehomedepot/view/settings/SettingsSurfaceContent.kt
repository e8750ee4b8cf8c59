/*
 * Wraps SettingsScreenContent in a Surface painted with the theme's background color, as set up by
 * SettingsActivity.onCreate.
 */
package com.syrimex.thehomedepot.view.settings

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun SettingsSurfaceContent(activity: SettingsActivity) {
    Surface(
        color = MaterialTheme.colors.background
    ) {
        SettingsScreenContent(activity)
    }
}
