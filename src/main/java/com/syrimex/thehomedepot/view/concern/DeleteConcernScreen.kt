/*
 * Renders the Delete Concern step as a single-line input prefilled from the activity's
 * concernToDelete state. On continue, RemoveConcernAction scans the open concerns for the first
 * whose inspectionPoint equals the entered text ignoring case, removes it by writing a new list
 * back to openConcerns, and then navigates to the OPEN route whether or not anything matched.
 */
package com.syrimex.thehomedepot.view.concern

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

/**
 *
 * Wrapper composable class for [InputView] to represent DeleteConcern screen.
 *
 */
internal class DeleteConcernScreen(private val activity: ConcernActivity) : @Composable (NavBackStackEntry) -> Unit {

    /**
     * The field label is always the localized concern string; only the subtitle can be replaced by
     * token text.
     */
    @Composable
    override fun invoke(navBack: NavBackStackEntry) {

        // The field starts with concernToDelete, and submitting hands the entered text to
        // RemoveConcernAction.
        InputView(title = activity.titleCurrent,
                  subTitle = ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.DELETE_CONCERN.tokenName]) { DeleteConcernLabel() },
                  textNumber = activity.trailerNumberState.value,
                  clickUser = LaunchSettingsFromDeleteAction(activity),
                  textLabel = stringResource(R.string.concern),
                  textDefault = activity.concernToDelete.value,
                  clickAbort = AbortFromDeleteAction(activity),
                  clickContinue = RemoveConcernAction(activity),
                  onKeyPress = activity,
                  clickState = activity.clickState,
                  clickBack = BackFromDeleteAction(activity))
    }
}
