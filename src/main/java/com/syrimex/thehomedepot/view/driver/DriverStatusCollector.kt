/*
 * Turns each driver view model status into a reaction in DriverActivity: a loading overlay, a
 * dialog, or navigation to the select or purpose routes. Every emission first hides any overlay,
 * so only the two loading states leave one showing afterwards. A null status makes the cast throw.
 */
package com.syrimex.thehomedepot.view.driver

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.driver.IDriverVM.Status

import kotlinx.coroutines.flow.FlowCollector

internal class DriverStatusCollector(
    private val activity: DriverActivity,
) : FlowCollector<Status?> {

    override suspend fun emit(value: Status?) {
        val status = value as Status

        Log.d(DriverActivity.TAG, "driverVM.status = $status")
        // The overlay is hidden before branching, so an earlier loading overlay never stays up
        // once a result or error arrives.
        activity.hideLoad()
        when (status) {
            Status.LOADING_DRIVER -> {
                activity.showLoad()
            }

            Status.NETWORK_ERROR -> {
                activity.showNetworkError()
            }

            Status.SUCCESS_SINGLE -> {
                // With a single result, option 0 is the only one; selecting it opens the summary.
                activity.selectOption(0)
            }

            Status.SUCCESS_MULTIPLE -> {
                activity.navController.navigate(
                    DriverActivity.GraphNav.SELECT.toString()
                )
            }

            Status.ERROR_MESSAGE -> {
                // The message is read from the view model when this status arrives, so it must
                // already be set before ERROR_MESSAGE is emitted.
                activity.showDialog(
                    activity.driverVM.errorMessage.value
                )
            }

            Status.DRIVER_IS_NOT_IN_THE_SYSTEM -> {
                activity.showDialog(activity.getString(R.string.driver_is_not_in_the_system))
            }

            Status.LOADING_PURPOSE ->{
                activity.showLoad(activity.getString(R.string.loading_))
            }

            Status.PURPOSE_LOADED -> {
                activity.navController.navigate(
                    DriverActivity.GraphNav.PURPOSE.toString()
                )
            }

            Status.NO_PURPOSE_FOUND -> {
                activity.showDialog(activity.getString(R.string.no_purpose_found))
            }

            else -> {}
        }

    }
}
