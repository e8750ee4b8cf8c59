/*
 * Builds the gate-pass activity's Compose UI: a Surface with the background color holds a NavHost,
 * and message and loading dialogs are drawn over it. The NavHost maps each GraphNav value, through
 * toString, to a screen built from the activity. The activity is the shared state: invoke stores
 * the nav controller in it, while the screens, the approval input and the dialogs read its fields,
 * such as tokenReplacement, showDialog and showLoad.
 */
package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.DialogLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty
import com.syrimex.thehomedepot.view.gate_pass.GatePassActivity.GraphNav

class GatePassActivityContent(
    private val context: GatePassActivity
) {
    @Composable
    operator fun invoke() {
        Surface(
            color = MaterialTheme.colors.background
        ) {
            // Storing the controller on the activity lets code outside this composable navigate
            // with it. rememberNavController keeps the same instance across recompositions, so
            // reassigning it here does not reset the back stack.
            context.navController = rememberNavController()
            // The start destination and every route name come from GraphNav.toString, so any
            // change to that output renames all routes at once.
            NavHost(navController = context.navController, GraphNav.SCAN_GATE_PASS.toString()){
                // Each route builds its screen from the activity, then invokes it with the
                // NavBackStackEntry that composable supplies.
                composable(GraphNav.SCAN_GATE_PASS.toString()){GatePassNavContent(context)(it)}
                composable(GraphNav.NO_GATE_PASS.toString()){GatePassNoGatePassScreen(context)(it)}
                composable(GraphNav.TRACTOR_INFO.toString()){GatePassTractorScreen(context)(it)}
                composable(GraphNav.IB_CHECK.toString()){GatePassInputOption(context)(it)}
                composable(GraphNav.IB_CHECK_PARKING.toString()){GatePassInputView(context)(it)}
                composable(GraphNav.ENTIRE_TRAILER.toString()){GatePassEntireInput(context)(it)}
                composable(GraphNav.MULTI_TRAILER.toString()){GatePassTrailerListSelect(context)(it)}
                composable(GraphNav.PARTIAL_TRAILER.toString()){GatePassPartialInput(context)(it)}
                // Missing or empty tokens fall back to the defaults.
                composable(GraphNav.APPROVAL_REQUIRED.toString()){InputView(context.titleCurrent,context.tokenReplacement[TokenReplacementKeys.APPROVAL_REQUIRED.tokenName].ifNullOrEmpty{GatePassApprovalRequiredLabel()},context.gatePassVM.trailerOutNumber.value,GatePassApprovalLaunchSettings(context)::invoke,context.tokenReplacement[TokenReplacementKeys.APPROVAL_ID.tokenName].ifNullOrEmpty{GatePassApprovalIdLabel()}, textDefault = "",GatePassApprovalAbort(context)::invoke,GatePassApprovalIdValidator(context)::invoke,onKeyPress = context,clickState = context.clickState){context.back()}}
                // The VALIDATE_FRT route follows the same construct-then-invoke pattern as the
                // other screen routes.
                composable(GraphNav.VALIDATE_FRT.toString()){GatePassBolNumberScreen(context)(it)}

            }
            // It is drawn after the NavHost in the same Surface, so it covers the current screen.
            // hideDialog is the dismiss callback, and both button labels come from string
            // resources.
            if(context.showDialog.value)DialogMessageView(context.txtDialog,stringResource(R.string.ok),stringResource(R.string.enter),context.typeDialog,context::hideDialog)
            // It comes after the message dialog, so when both flags are true the loading dialog is
            // drawn on top.
            if(context.showLoad.value)DialogLoadView(context.txtLoad)

        }
    }
}
