package com.syrimex.thehomedepot.view.audit

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.entities.Trailer
import com.syrimex.thehomedepot.ui_compose.ui.DialogLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView
import com.syrimex.thehomedepot.ui_compose.ui.DialogType
import com.syrimex.thehomedepot.ui_compose.ui.SearchListView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty
import com.syrimex.thehomedepot.view.audit.AuditActivity.GraphNav

/**
 * Builds the audit screen: one navigation host covering every GraphNav route, with the message and
 * loading dialogs drawn over it.
 */
class AuditActivityContent(private val activity: AuditActivity) {

    @Composable
    operator fun invoke() {

        Surface(color = MaterialTheme.colors.background) {
            // Stored on the activity so its code can navigate. Being remembered, the same
            // controller is reassigned on every recomposition.
            activity.navController = rememberNavController()
            NavHost(
                navController = activity.navController,
                startDestination = GraphNav.OPTIONS.toString(),
            ) {
                composable(
                    route = GraphNav.OPTIONS.toString(),
                ) { optionsDestination(activity)(it) }

                composable(route = GraphNav.SELECT_DOCK.toString()) {
                    selectDockDestination(
                        activity
                    )(it)
                }
                composable(route = GraphNav.SELECT_YARD.toString()) {
                    selectYardDestination(
                        activity
                    )(it)
                }
                composable(route = GraphNav.SELECT_DOOR.toString()) {
                    selectDoorDestination(
                        activity
                    )(it)
                }
                composable(route = GraphNav.SELECT_SPOT.toString()) {
                    selectSpotDestination(
                        activity
                    )(it)
                }
                composable(
                    route = GraphNav.UPDATE_DOOR.toString(),
                ) { updateDoorDestination(activity)(it) }

                composable(
                    route = GraphNav.UPDATE_SPOT.toString(),
                ) { updateSpotDestination(activity)(it) }

                composable(
                    route = GraphNav.ASSIGN_TRAILER.toString(),
                ) {
                    // Token texts, when present, replace the default resource strings. The trailer
                    // title always ends with " #".
                    SearchListView(
                        trackingOwner = activity.tokenReplacement[TokenReplacementKeys.AUDIT.tokenName].ifNullOrEmpty { stringResource(id = R.string.warehouse_audit) },

                        title = activity.tokenReplacement[TokenReplacementKeys.ASSIGN_TRAILER.tokenName].ifNullOrEmpty { stringResource(id = R.string.assign_trailer) },

                        trailers = activity.auditVm.trailers.value as List<Trailer>?,
                        trailerTitle = activity.tokenReplacement[TokenReplacementKeys.TRAILER.tokenName].ifNullOrEmpty { stringResource(id = R.string.trailer) } + " #",
                        trailerClick = { activity.launchSettings() },
                        optionClick = { index -> activity.optionAssign(index) },
                        yardClick = { activity.abort() },
                        searchPrompt = activity.getString(R.string.search),
                        searchMatch = { activity.searchTrailerMatch(it) },
                        type = TypeList.SIMPLE,
                        onKeyPress = activity,
                        clickState = activity.clickState,
                    ) { activity.back() }

                }
            }

            // showDialog must hold a Boolean; the cast throws otherwise.
            if (activity.showDialog.value as Boolean) {
                DialogMessageView(
                    message = activity.txtDialog,
                    btnAcceptText = stringResource(id = R.string.ok),
                    btnCancelText = stringResource(id = R.string.enter),
                    messageType = activity.typeDialog,
                    onResult = {

                        // Success goes back; errors only close; otherwise run the pending action
                        if (activity.typeDialog.value == DialogType.SUCCESS) activity.returnToDoorOrSpot()
                        else {
                            if (activity.typeDialog.value != DialogType.ERROR) {

                                // The two flags are checked separately, so if both are set,
                                // removal runs before assignment.
                                if (activity.isRemove) activity.removeTrailer()
                                if (activity.isAssignTrailer) activity.assignTrailer()

                            }
                        }
                        activity.hideDialog()


                    }

                )
            }

            // Declared after the message dialog, so the loading view sits on top when both show.
            if (activity.showLoad.value as Boolean) DialogLoadView(message = activity.txtLoad)


        }

    }

}
