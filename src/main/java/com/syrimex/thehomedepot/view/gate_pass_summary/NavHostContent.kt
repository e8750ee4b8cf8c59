/*
 * Builds the activity's screen from a navigation host that opens on the summary route, plus a
 * message dialog and a loading dialog that are driven by the activity's state flags.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.DialogLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView

@Composable
internal fun NavHostContent(
    activity: GatePassSummaryActivity,
    summaryTitle: String
) {
    // rememberNavController keeps one controller across recompositions, and storing it on the
    // activity lets activity code navigate with it.
    activity.navController = rememberNavController()
    NavHost(
        navController = activity.navController,
        startDestination = GatePassSummaryActivity.GraphNav.SUMMARY.toString()
    ) {
        NavHostGraph(summaryTitle, activity)
    }

    // The two flag checks are separate, so both dialogs can be composed at once.
    if (activity.showDialog.value) {
        DialogMessageView(
            text = activity.txtDialog,
            textButton = stringResource(id = R.string.ok),
            textCommand = stringResource(id = R.string.enter),
            type = activity.typeDialog,
            clickButton = DialogDismissAction(activity)
        )
    }
    if (activity.showLoad.value) {
        DialogLoadView(text = activity.txtLoad)
    }
}
