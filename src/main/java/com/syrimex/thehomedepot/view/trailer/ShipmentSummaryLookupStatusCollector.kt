/*
 * Turns each lookup status emitted by the shipment summary view model into activity UI changes.
 * Each status first clears the loading indicator. Then, depending on the status, it shows a
 * loading message, an error dialog or a network error, requests a summary, or navigates to the
 * select or summary destination. A single match requests the summary, and SUMMARY_LOADED opens the
 * summary screen.
 */
package com.syrimex.thehomedepot.view.trailer

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.flow.FlowCollector

class ShipmentSummaryLookupStatusCollector(private val activity: ShipmentSummaryActivity): FlowCollector<IShipmentSummaryVM.LookupStatus> {
    override suspend fun emit(value: IShipmentSummaryVM.LookupStatus) {
        Log.d(ShipmentSummaryActivity.TAG, "trailerVM.lookupStatus = $value")
        // A loading indicator left by an earlier LOADING status is dismissed before the new status
        // is handled.
        activity.hideLoad()

        when (value) {
            IShipmentSummaryVM.LookupStatus.LOADING ->
                activity.showLoad(activity.getString(R.string.loading_))

            IShipmentSummaryVM.LookupStatus.MATCHING_SHIPMENT_NOT_FOUND -> {
                activity.showDialog(activity.getString(R.string.matching_shipment_not_found))
            }
            IShipmentSummaryVM.LookupStatus.SHIPMENT_MATCH_SINGLE -> {
                // The first planned site's trailer is used; first() throws NoSuchElementException
                // if the list is empty.
                activity.shipmentSummaryVM.getSummary(
                    activity.serverUrl,
                    activity.shipmentSummaryVM.plannedSiteList.value.first().trailerIden
                )
            }
            IShipmentSummaryVM.LookupStatus.SHIPMENT_MATCH_MULTIPLE -> {
                activity.navController.navigate(ShipmentSummaryActivity.GraphNav.SELECT.toString())
            }

            IShipmentSummaryVM.LookupStatus.SUMMARY_LOADED -> {
                activity.navController.navigate(ShipmentSummaryActivity.GraphNav.SUMMARY.toString())
            }

            IShipmentSummaryVM.LookupStatus.SUMMARY_NOT_FOUND -> {
                activity.showDialog(activity.getString(R.string.shipment_summary_not_found))
            }

            IShipmentSummaryVM.LookupStatus.NETWORK_ERROR -> {
                activity.showNetworkError()
            }

            else -> {

            }
        }

    }

}
