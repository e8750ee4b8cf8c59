/*
 * Composable whose body is empty, so it emits no UI.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.Composable

@Composable
fun SettingsView() {
}
