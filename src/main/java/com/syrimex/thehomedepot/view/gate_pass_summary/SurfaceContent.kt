/*
 * Wraps the navigation content in a Surface painted with the theme's background colour and passes
 * the activity and the title straight through.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun SurfaceContent(activity: GatePassSummaryActivity, summaryTitle: String) {
    Surface(
        color = MaterialTheme.colors.background
    ) {
        NavHostContent(activity, summaryTitle)
    }
}
