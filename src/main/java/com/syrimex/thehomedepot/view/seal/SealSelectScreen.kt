/*
 * Shows the list of seal check options for the current trailer, and tapping an option passes it to
 * selectOption. The subtitle uses the SEAL_CHECK token text or a string resource fallback.
 */
package com.syrimex.thehomedepot.view.seal

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.asOptionList
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

@Composable
fun SealActivity.SealSelectScreen(entry: NavBackStackEntry) {

    // This runs on every composition, not just the first, so any actual or new seal typed earlier
    // is wiped whenever this list is shown again.
    sealVM.apply {
        actualSeal.value = ""
        newSeal.value = ""
    }

    ListSelectView(
        title = titleCurrent,
        subTitle = tokenReplacement[TokenReplacementKeys.SEAL_CHECK.tokenName].ifNullOrEmpty {
            stringResource(
                R.string.seal_check
            )
        },
        textNumber = trailerNumberState.value,
        listData = sealVM.sealOptionList.value.asOptionList(),
        clickUser = {
            launchSettings()
        },
        clickOption = {
            selectOption(it)
        },
        clickAbort = {
            abort()
        },
        clickBack = {
            back()
        },
        typeList = TypeList.SIMPLE,
        clickState = clickState,
        onKeyPress = this
    )
}
