/*
 * Shows the open concerns as a TypeList.SIMPLE selectable list, converting the view model's
 * openConcerns value with asConcerns each time this composes. A chosen row's index goes to the
 * activity's selectOpenConcern, and the right-hand command calls toComment, moving on to the
 * comments input. Settings, abort and back are forwarded to the activity as on the other concern
 * screens.
 */
package com.syrimex.thehomedepot.view.concern

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.asConcerns
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

/**
 *
 * Wrapper composable class for [ListSelectView] to represent the OpenConcerns screen.
 *
 */
internal class OpenConcernsScreen(private val activity: ConcernActivity) : @Composable (NavBackStackEntry) -> Unit {

    /**
     * The right-hand control shows the Continue label with the Enter command text and is bound to
     * KEYCODE_ENTER, so pressing Enter runs ToCommentAction; key presses also reach the activity
     * through onKeyPress.
     */
    @Composable
    override fun invoke(navBack: NavBackStackEntry) {

        // The subtitle prefers the OPEN_CONCERNS token text. Enter selects a concern by index,
        // while Continue goes to comments.
        ListSelectView(title = activity.titleCurrent,
                       subTitle = ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.OPEN_CONCERNS.tokenName],  { OpenConcernsLabel() }),
                       textNumber = activity.trailerNumberState.value,
                       listData = activity.concernVM.openConcerns.value.asConcerns(),
                       clickUser = LaunchSettingsAction(activity),
                       clickOption = SelectOpenConcernAction(activity),
                       clickAbort = AbortAction(activity),
                       clickBack = BackAction(activity),
                       typeList = TypeList.SIMPLE,
                       clickState = activity.clickState,
                       clickRight = ToCommentAction(activity),
                       labelRight = stringResource(R.string._continue),
                       commandRight = stringResource(R.string.enter),
                       keyCodeRight = KeyEvent.KEYCODE_ENTER,
                       onKeyPress = activity)
    }
}
