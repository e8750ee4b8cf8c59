/*
 * Registers the seal flow's four navigation destinations on a NavGraphBuilder, each keyed by the
 * toString of a SealActivity.GraphNav value. The CHECK and FILL_SEAL routes delegate to
 * composables on the activity. The verify and approval routes build their screens here from
 * activity and sealVM state. Their callbacks lead back into the activity (abort, back,
 * launchSettings, handleException) or into sealVM.checkApproverId, and the activity itself is
 * passed as the key handler. Since it is a Function1 on NavGraphBuilder, an instance can be passed
 * wherever a NavHost builder lambda is expected.
 */
package com.syrimex.thehomedepot.view.seal

import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.ConcealableInput
import com.syrimex.thehomedepot.ui_compose.ui.ConcealableThreeInputView
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty
import com.syrimex.thehomedepot.view.BaseActivity

class SealNavGraph(val activity: SealActivity) : Function1<NavGraphBuilder, Unit> {

    /**
     * Any navigation call must use the same GraphNav toString value to reach one of these
     * destinations.
     */
    override fun invoke(navHost: NavGraphBuilder) {
        // The destination lambda's back stack entry is handed unchanged to the activity's screen
        // composable.
        navHost.composable(route = SealActivity.GraphNav.CHECK.toString()) {
            activity.SealSelectScreen(it)
        }
        navHost.composable(route = SealActivity.GraphNav.FILL_SEAL.toString()) {
            activity.SealExceptionScreen(it)
        }

        // The screen reads sealOptionVerify and trailerNumberState through .value inside
        // composition, so changes to those states recompose it.
        navHost.composable(route = SealActivity.GraphNav.FILL_SEAL_VERIFY.toString()) {

            // Each inputN is null, so that field is left out, when sealInfo is null or its show
            // flag is not exactly true.
            ConcealableThreeInputView(
                title = activity.titleCurrent,
                subTitle = activity.sealVM.sealOptionVerify.value,
                textNumber = activity.trailerNumberState.value,
                clickUser = {
                    activity.launchSettings()
                },
                input1 = activity.sealVM.sealInfo?.let { sealInfo ->
                    if (sealInfo.showExpectedSeal == true)
                        // Expected seal comes from the server on the TRAILER_OUT flow, so it is
                        // read-only there. Actual seal is always editable.
                        ConcealableInput(
                            label = ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.CUSTOM3.tokenName]) {
                                // stringResource is a composable call, so the fallback label can
                                // only be resolved inside this composition scope.
                                stringResource(
                                    id = R.string.expected_seal
                                )
                            },
                            value = activity.sealVM.expectedSeal,
                            isReadOnly = activity.typeOptionMain == BaseActivity.TypeOptionMain.TRAILER_OUT
                        )
                    else
                        null
                },
                input2 = activity.sealVM.sealInfo?.let { sealInfo ->
                    if (sealInfo.showActualSeal == true)
                        // No isReadOnly is passed here, so this input uses ConcealableInput's
                        // default for that parameter.
                        ConcealableInput(
                            label = ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.CUSTOM4.tokenName]) {
                                stringResource(
                                    id = R.string.actual_seal
                                )
                            },
                            value = activity.sealVM.actualSeal
                        )
                    else
                        null
                },
                input3 = activity.sealVM.sealInfo?.let { sealInfo ->
                    if (sealInfo.showNewSeal == true)
                        // The new seal label is keyed by the SEAL token, not a CUSTOM token like
                        // the other two inputs.
                        ConcealableInput(
                            label = ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.SEAL.tokenName]) {
                                stringResource(
                                    id = R.string.new_seal
                                )
                            },
                            value = activity.sealVM.newSeal
                        )
                    else
                        null
                },
                clickAbort = {
                    activity.abort()
                },
                clickContinue = { actualSeal, expectedSeal, newSeal ->
                    activity.handleException(actualSeal?:"", expectedSeal?:"", newSeal?:"", false)
                },
                onKeyPress = activity,
                clickState = activity.clickState,
                clickBack = {
                    activity.back()
                }
            )

        }

        // This route handles entry of an approver ID, with its subtitle and label text taken from
        // the replacement tokens.
        navHost.composable(route = SealActivity.GraphNav.APPROVAL_REQUIRED.toString()) {
            InputView(
                title = activity.titleCurrent,
                subTitle = ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.APPROVAL_REQUIRED.tokenName]) {
                    stringResource(
                        id = R.string.approval_required
                    )
                },
                textNumber = activity.trailerNumberState.value,
                clickUser = {
                    activity.launchSettings()
                },
                textLabel = "${
                    ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.CUSTOM5.tokenName]) {
                        stringResource(id = R.string.approver)
                    }
                } ${stringResource(id = R.string.id)}",
                clickAbort = {
                    activity.abort()
                },
                clickContinue = { id ->
                    if (id.isNotEmpty()) {
                        // An empty ID is ignored and nothing happens. A non-empty ID is sent with
                        // the activity's server URL to the view model for checking.
                        activity.sealVM.checkApproverId(activity.serverUrl, id)
                    }
                },
                onKeyPress = activity,
                clickState = activity.clickState,
                clickBack = {
                    activity.back()
                }
            )
        }
    }
}
