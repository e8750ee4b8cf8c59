/*
 * Turns each status value collected from the audit view model's flow into a UI step on
 * AuditActivity: a route change through its navController, a dialog, or the loading indicator. The
 * collector keeps no state of its own. It writes and reads the activity's isDoor flag: dock and
 * yard results set it, and later location-group and trailer results read it to choose door or spot
 * screens. A dock or yard result therefore has to arrive before those later statuses for them to
 * reach the intended screen.
 */
package com.syrimex.thehomedepot.view.audit

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.DialogType
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts to audit status changes by navigating between screens or showing dialogs.
 */
class AuditStatusCollector(private val activity: AuditActivity) : FlowCollector<IAuditVM.Status> {

    /**
     * Runs once for each emitted status. hideLoad is called first every time, so the loading
     * indicator is shown again only when the current status is LOADING.
     */
    override suspend fun emit(value: IAuditVM.Status) {
        Log.d(AuditActivity.TAG, "auditVM.status = $value")
        activity.hideLoad()
        when (value) {
            IAuditVM.Status.LOADING -> activity.showLoad()
            IAuditVM.Status.NETWORK_ERROR -> {
                activity.showNetworkError()
            }

            IAuditVM.Status.UNKNOWN_ERROR -> {
                activity.showUnknownError()
            }

            IAuditVM.Status.NOT_FOUND_DOCKS -> {
                activity.showDialog(
                    activity.getString(R.string.no_found), type = DialogType.ERROR
                )
            }

            IAuditVM.Status.FOUND_DOCKS -> {
                // isDoor is set here and read later. For example, a dock result followed by
                // FOUND_LOC_BY_GROUP navigates to SELECT_DOOR, and a later GET_AUDIT_TRAILER
                // navigates to UPDATE_DOOR.
                activity.navController.navigate(AuditActivity.GraphNav.SELECT_DOCK.toString())
                activity.isDoor = true
            }

            IAuditVM.Status.NOT_FOUND_YARD -> {
                activity.showDialog(
                    activity.getString(R.string.no_found), type = DialogType.ERROR
                )
            }

            IAuditVM.Status.FOUND_YARD -> {
                // Set to false before navigating, so later location and trailer results in a yard
                // flow lead to SELECT_SPOT and UPDATE_SPOT.
                activity.isDoor = false
                activity.navController.navigate(AuditActivity.GraphNav.SELECT_YARD.toString())
            }

            // While isStartAt is true, this status changes no screen.
            IAuditVM.Status.FOUND_LOC_BY_GROUP -> if (!activity.isStartAt) {
                if (activity.isDoor) {
                    activity.navController.navigate(AuditActivity.GraphNav.SELECT_DOOR.toString())
                } else {
                    activity.navController.navigate(AuditActivity.GraphNav.SELECT_SPOT.toString())
                }
            }

            IAuditVM.Status.NOT_FOUND_LOC_BY_GROUP -> {
                activity.showDialog(
                    activity.getString(R.string.no_found),
                    type = DialogType.ERROR
                )
            }

            IAuditVM.Status.TOO_MANY_ZONES_IN_ZONE_GROUP_DEFINE_LESS_ZONES -> {
                // No dialog type is passed here or for INVALID_START_POSITION, so showDialog's
                // default type applies.
                activity.showDialog(activity.getString(R.string.too_many_zones_in_zone_group))
            }

            IAuditVM.Status.INVALID_START_POSITION -> {
               activity.showDialog(activity.getString(R.string.invalid_start_position))
            }

            IAuditVM.Status.GET_AUDIT_TRAILER -> {
                if (activity.isDoor) {
                    activity.navController.navigate(AuditActivity.GraphNav.UPDATE_DOOR.toString())
                } else {
                    activity.navController.navigate(AuditActivity.GraphNav.UPDATE_SPOT.toString())
                }
                // The info dialog is shown after navigating. In a dock flow with isAssignTrailer
                // set, it uses the assign_trailer_to_door text.
                if (activity.isAssignTrailer) {
                    activity.showDialog(
                        txt = activity.getString(
                            if (activity.isDoor) R.string.assign_trailer_to_door
                            else R.string.assign_trailer_to_spot
                        ),
                        type = DialogType.INFO
                    )
                }
            }

            IAuditVM.Status.NOT_FOUND_TRAILERS -> {
                activity.showDialog(
                    activity.getString(R.string.no_matches_found),
                    type = DialogType.ERROR
                )
            }

            IAuditVM.Status.SUCCESS_AUDIT -> {
                activity.showDialog(
                    txt = activity.getString(R.string.success),
                    type = DialogType.SUCCESS
                )
            }

            IAuditVM.Status.ERROR_AUDIT -> {
                // The text is whatever errorMessage holds when this status arrives, so it has to
                // be set before ERROR_AUDIT is emitted.
                activity.showDialog(
                    txt = activity.auditVm.errorMessage.value,
                    type = DialogType.ERROR
                )
            }

            else -> Unit
        }
    }
}
