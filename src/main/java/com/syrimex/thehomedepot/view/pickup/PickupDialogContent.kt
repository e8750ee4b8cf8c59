/*
 * Builds the Pickup screen body: a navigation host over the Pickup graph, plus a choice dialog and
 * a loading overlay that are each shown only while a flag on the activity is set. The nav
 * controller is stored on the activity so that PickupNavGraph can read it while the graph is
 * built.
 */
package com.syrimex.thehomedepot.view.pickup

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.DialogLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageMultiOptionsView
import com.syrimex.thehomedepot.ui_compose.ui.DialogOption
import com.syrimex.thehomedepot.view.pickup.PickupActivity.GraphNav

// Pickup nav host with its dialog and loading overlays.
@Composable
internal fun PickupDialogContent(activity: PickupActivity) {
    // Must be assigned before NavHost runs, because PickupNavGraph reads activity.navController
    // while building; rememberNavController hands back the same controller on each recomposition.
    activity.navController = rememberNavController()
    NavHost(
        navController = activity.navController,
        startDestination = GraphNav.OPTIONS.toString(),
        builder = PickupNavGraph(
            activity = activity
        )
    )
    if (activity.showDialog.value) {
        // Each option pairs a label with a one-letter command and the matching key code: B for
        // Bobtail out, N for No eligible trailers, C for Cancel.
        DialogMessageMultiOptionsView(
            activity.txtDialog,
            type = rememberSaveable { WarningDialogTypeState() },
            positiveButton = DialogOption(
                text = stringResource(id = R.string.bobtail_out),
                command = "B",
                keyCode = KeyEvent.KEYCODE_B,
                onClick = PickupDialogGoToPrinting(activity = activity)
            ),
            neutralButton = if (activity.stateNeutralDialog.value) {
                // Built only while stateNeutralDialog is true; otherwise null is passed for the
                // neutral button.
                DialogOption(
                    text = stringResource(id = R.string.no_eligible_trailers),
                    command = "N",
                    keyCode = KeyEvent.KEYCODE_N,
                    onClick = NoEligibleTrailersAction(activity = activity)
                )
            } else {
                null
            },
            negativeButton = DialogOption(
                text = stringResource(id = R.string.cancel),
                command = "C",
                keyCode = KeyEvent.KEYCODE_C,
                onClick = CancelDialogAction(activity = activity)
            )
        )
    }

    // Checked separately from showDialog, so both the dialog and the loading view can be shown at
    // once.
    if (activity.showLoad.value) {
        DialogLoadView(text = activity.txtLoad)
    }
}
