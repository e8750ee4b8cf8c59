/*
 * Registers the only route, SUMMARY, whose string must match the start destination in
 * NavHostContent, and renders SummaryEntryContent for it.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

internal fun NavGraphBuilder.NavHostGraph(
    summaryTitle: String,
    activity: GatePassSummaryActivity
) {
    composable(route = GatePassSummaryActivity.GraphNav.SUMMARY.toString()) {
        SummaryEntryContent(summaryTitle, activity, it)
    }
}
