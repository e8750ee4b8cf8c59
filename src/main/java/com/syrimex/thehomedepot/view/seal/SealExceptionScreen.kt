/*
 * Shows the seal exception form with up to three seal inputs (expected, actual and new), each
 * built only when sealInfo exists and its show flag is set, and otherwise passed as null. Each
 * label comes from the tokenReplacement map, falling back to a string resource. Submitting calls
 * handleException with the option name and the two seal values, turning nulls into empty strings
 * and passing true as the last argument.
 */
package com.syrimex.thehomedepot.view.seal

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.ConcealableInput
import com.syrimex.thehomedepot.ui_compose.ui.ConcealableThreeInputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty
import com.syrimex.thehomedepot.view.BaseActivity

@Composable
fun SealActivity.SealExceptionScreen(entry: NavBackStackEntry) {
    // Both values are read while composing, so the subtitle shows the option picked on the select
    // screen and the header shows the current trailer number.
    val optionSelected = sealVM.sealOptionSelected.value
    val trailerNo = trailerNumberState.value
    ConcealableThreeInputView(
        title = titleCurrent,
        subTitle = optionSelected,
        textNumber = trailerNo,
        clickUser = {
            launchSettings()
        },
        input1 = sealVM.sealInfo?.run {
            // The sealInfo?.run wrapper makes this input null when sealInfo is null, the same
            // result as when showExpectedSeal is false.
            if (showExpectedSeal)
                // The expected seal can be edited in every flow except TRAILER_OUT, where it is
                // shown read-only.
                ConcealableInput(
                    label = tokenReplacement[TokenReplacementKeys.CUSTOM3.tokenName].ifNullOrEmpty {
                        // The stringResource call sits inside the composable so the fallback label
                        // follows the device locale.
                        stringResource(R.string.expected_seal)
                    },
                    value = sealVM.expectedSeal,
                    isReadOnly = typeOptionMain == BaseActivity.TypeOptionMain.TRAILER_OUT,
                )
            else null
        },
        input2 = sealVM.sealInfo?.run {
            if (showActualSeal)
                ConcealableInput(
                    label = tokenReplacement[TokenReplacementKeys.CUSTOM4.tokenName].ifNullOrEmpty {
                        stringResource(R.string.actual_seal)
                    },
                    value = sealVM.actualSeal,
                )
            else null
        },
        input3 = sealVM.sealInfo?.run {
            if (showNewSeal)
                ConcealableInput(
                    label = tokenReplacement[TokenReplacementKeys.SEAL.tokenName].ifNullOrEmpty {
                        stringResource(R.string.new_seal)
                    },
                    value = sealVM.newSeal,
                )
            else null
        },
        clickAbort = {
            abort()
        },
        { optionName, actualSeal, newSeal ->
            handleException(
                optionName ?: "",
                actualSeal ?: "",
                newSeal
                    ?: "",
                true
            )
        },
        onKeyPress = this,
        clickState = clickState,
        clickBack = {
            back()
        }
    )
}
