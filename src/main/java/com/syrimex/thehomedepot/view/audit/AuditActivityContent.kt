/*
 * Builds the audit activity's Compose screen: a navigation host maps each GraphNav route to a
 * content class, and message and loading dialogs appear on top. The activity holds the state the
 * screen reads: the nav controller, dialog flags and text, token replacements and the audit view
 * model. Click handlers call back into the activity, which changes that state, so the next
 * recomposition shows the result.
 */
package com.syrimex.thehomedepot.view.audit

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
import com.syrimex.thehomedepot.ui_compose.ui.DialogType
import com.syrimex.thehomedepot.ui_compose.ui.SearchListView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty
import com.syrimex.thehomedepot.view.audit.AuditActivity.GraphNav

class AuditActivityContent(private val activity: AuditActivity) {

    @Composable
    operator fun invoke() {

        // Runs again on every recomposition, so everything inside reads the activity's current
        // state.
        Surface(color = MaterialTheme.colors.background) {
            // rememberNavController returns the same controller across recompositions, so
            // reassigning it here is harmless. The activity needs this reference to navigate
            // outside the composable.
            activity.navController = rememberNavController()
            // Routes are the GraphNav names from toString, so any navigate call in the activity
            // must use the same toString form. Otherwise the destination will not match.
            NavHost(
                navController = activity.navController,
                startDestination = GraphNav.OPTIONS.toString(),
            ) {
                // The start route OPTIONS shows YardListContent.
                composable(
                    route = GraphNav.OPTIONS.toString(),
                ) { YardListContent(activity)(it) }

                // Each content class is built with the activity and invoked with the back stack
                // entry, so it can read the entry and call the activity.
                composable(route = GraphNav.SELECT_DOCK.toString()) {
                    DockListContent(
                        activity
                    )(it)
                }
                composable(route = GraphNav.SELECT_YARD.toString()) {
                    AuditListSelectContent(
                        activity
                    )(it)
                }
                composable(route = GraphNav.SELECT_DOOR.toString()) {
                    AuditSearchListContent(
                        activity
                    )(it)
                }
                composable(route = GraphNav.SELECT_SPOT.toString()) {
                    AuditSearchContent(
                        activity
                    )(it)
                }
                composable(
                    route = GraphNav.UPDATE_DOOR.toString(),
                ) { AuditSummaryContent(activity)(it) }

                composable(
                    route = GraphNav.UPDATE_SPOT.toString(),
                ) { AuditSpotContent(activity)(it) }

                composable(
                    route = GraphNav.ASSIGN_TRAILER.toString(),
                ) {
                    // Each label uses the token replacement value and falls back to the string
                    // resource through ifNullOrEmpty. The trailer prefix then becomes that label
                    // plus " #", for example "Trailer #". The trailer list comes from
                    // auditVm.trailers.value. The trailing lambda calls activity.back().
                    SearchListView(
                        title = activity.tokenReplacement[TokenReplacementKeys.AUDIT.tokenName].ifNullOrEmpty { stringResource(id = R.string.warehouse_audit) },

                        subTitle = activity.tokenReplacement[TokenReplacementKeys.ASSIGN_TRAILER.tokenName].ifNullOrEmpty { stringResource(id = R.string.assign_trailer) },

                        listData = activity.auditVm.trailers.value,
                        textStart = activity.tokenReplacement[TokenReplacementKeys.TRAILER.tokenName].ifNullOrEmpty { stringResource(id = R.string.trailer) } + " #",
                        clickUser = { activity.launchSettings() },
                        clickOption = { index -> activity.optionAssign(index) },
                        clickAbort = { activity.abort() },
                        textBottomRight = activity.getString(R.string.search),
                        clickBottomRight = { activity.searchTrailerMatch(it) },
                        typeList = TypeList.SIMPLE,
                        onKeyPress = activity,
                        clickState = activity.clickState,
                    ) { activity.back() }

                }
            }

            // Shown only while the showDialog state value is true, so hiding it means changing
            // that flag.
            if (activity.showDialog.value) {
                DialogMessageView(
                    text = activity.txtDialog,
                    textButton = stringResource(id = R.string.ok),
                    textCommand = stringResource(id = R.string.enter),
                    type = activity.typeDialog,
                    clickButton = {

                        // Success goes back; errors only close; otherwise run the pending action
                        if (activity.typeDialog.value == DialogType.SUCCESS) activity.returnToDoorOrSpot()
                        else {
                            // A dialog type that is neither SUCCESS nor ERROR runs the pending
                            // action.
                            if (activity.typeDialog.value != DialogType.ERROR) {

                                // The two flags are checked separately, so if both are set, the
                                // trailer is removed and then assigned. hideDialog below runs in
                                // every case.
                                if (activity.isRemove) activity.removeTrailer()
                                if (activity.isAssignTrailer) activity.assignTrailer()

                            }
                        }
                        activity.hideDialog()


                    }

                )
            }

            // The loading dialog depends only on showLoad, so it can be visible at the same time
            // as the message dialog.
            if (activity.showLoad.value) DialogLoadView(text = activity.txtLoad)


        }

    }

}
