/*
 * Turns each status from the seal view model into a UI action on the activity: showing the loader,
 * moving to the fill screens, showing errors or going to inspection.
 */
package com.syrimex.thehomedepot.view.seal

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.DialogType
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.flow.FlowCollector

class SealStatusCollector(private val activity: SealActivity) :
    FlowCollector<ISealVM.Status> {
    override suspend fun emit(value: ISealVM.Status) {
        Log.d(SealActivity.TAG, "sealVM.status = $value")
        // The loader is hidden first on every status, so only the loading statuses below bring it
        // back, and any status without a branch just clears it.
        activity.hideLoad()
        when (value) {
            ISealVM.Status.LOADING_OPTIONS -> activity.showLoad()

            ISealVM.Status.OPTIONS_LOADED -> activity.hideLoad()

            ISealVM.Status.LOADING_SEAL -> activity.showLoad()

            ISealVM.Status.LOADING_APPROVER_ID -> activity.showLoad()

            // A normal seal load opens FILL_SEAL, while a load made for exception handling opens
            // FILL_SEAL_VERIFY.
            ISealVM.Status.SEAL_LOADED -> activity.navController.navigate(SealActivity.GraphNav.FILL_SEAL.toString())

            ISealVM.Status.SEAL_LOADED_FOR_HANDLE_EXCEPTION -> activity.navController.navigate(
                SealActivity.GraphNav.FILL_SEAL_VERIFY.toString()
            )

            ISealVM.Status.NETWORK_ERROR -> activity.showNetworkError()

            ISealVM.Status.UNKNOWN_ERROR -> activity.showUnknownError()

            ISealVM.Status.INSPECTION -> activity.goToInspection()

            // A valid approver goes on to inspection just like INSPECTION, and an invalid one gets
            // an info dialog instead.
            ISealVM.Status.VALID_APPROVER_FOR_EXCEPTION -> activity.goToInspection()

            ISealVM.Status.NO_VALID_APPROVER_FOR_EXCEPTION -> activity.showDialog(
                activity.getString(R.string.user_is_not_valid_approved_for_seal_exceptions),
                DialogType.INFO
            )

            else -> {}
        }
    }
}
