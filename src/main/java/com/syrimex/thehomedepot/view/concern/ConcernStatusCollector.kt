/*
 * Turns each view-model status into a reaction on ConcernActivity and logs every status it
 * receives. The loader is hidden first on every emission, so only LOADING shows it again.
 * LOADED_CONCERNS navigates to the SELECT destination, the error statuses show their dialogs, and
 * EMPTY_LIST shows the no-open-concern message. Any other status only hides the loader.
 */
package com.syrimex.thehomedepot.view.concern

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.flow.FlowCollector

class ConcernStatusCollector(private val activity: ConcernActivity): FlowCollector<IConcernVM.Status> {
    override suspend fun emit(value: IConcernVM.Status) {
        Log.d(ConcernActivity.TAG, "concernVM.status = $value")
        activity.hideLoad()
        when (value) {
            IConcernVM.Status.LOADING -> {
                activity.showLoad()
            }
            IConcernVM.Status.LOADED_INSPECTION_AREAS ->{
                activity.hideLoad()
            }
            IConcernVM.Status.LOADED_CONCERNS -> {
                activity.navController.navigate(ConcernActivity.GraphNav.SELECT.toString())
            }
            IConcernVM.Status.NETWORK_ERROR -> {
                activity.showNetworkError()
            }
            IConcernVM.Status.UNKNOWN_ERROR -> {
                activity.showUnknownError()
            }
            IConcernVM.Status.EMPTY_LIST -> {
                activity.showDialog(activity.getString(R.string.no_open_concern_found))
            }
            else -> {

            }
        }
    }

}
