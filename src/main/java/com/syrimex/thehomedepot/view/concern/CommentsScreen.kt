/*
 * Renders the Comments step of concern entry as a text-area input whose header shows the
 * activity's current title and the trailer number read from trailerNumberState. Every button and
 * key event goes back to the same ConcernActivity through small action objects: settings, abort
 * and back each call the matching activity method, and continue forwards the typed text.
 */
package com.syrimex.thehomedepot.view.concern

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.ui_compose.ui.InputAreaView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

/**
 *
 * Wrapper composable class for [InputAreaView] for the Comments screen.
 *
 */
internal class CommentsScreen(private val activity: ConcernActivity) : @Composable (NavBackStackEntry) -> Unit {

    /**
     * The navBack entry is not read; everything displayed comes from activity state at composition
     * time.
     */
    @Composable
    override fun invoke(navBack: NavBackStackEntry) {

        // The subtitle and hint each come from a token entry. Submitted text goes to
        // handleDamageNotes.
        InputAreaView(title = activity.titleCurrent,
                      subTitle = ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.COMMENTS.tokenName]) { CommentsLabel() },
                      textNumber = activity.trailerNumberState.value,
                      clickUser = LaunchSettingsFromCommentsAction(activity),
                      textLabel = ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.DAMAGE_NOTES.tokenName]) { DamageNotesLabel() },
                      clickAbort = AbortFromCommentsAction(activity),
                      clickContinue = HandleDamageNotesAction(activity),
                      onKeyPress = activity,
                      clickState = activity.clickState,
                      clickBack = BackFromCommentsAction(activity))
    }
}
