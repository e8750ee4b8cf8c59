/*
 * Registers the seven Pickup screens on the navigation graph, each under the string form of a
 * GraphNav value, and logs the current route each time the graph is built.
 */
package com.syrimex.thehomedepot.view.pickup

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.pickup.PickupActivity.GraphNav

/**
 * The nav graph for Pickup.
 */
class PickupNavGraph(private val activity: PickupActivity) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Reads activity.navController, so PickupDialogContent must have set it first;
        // currentDestination is null until a graph is in place, and then the route logs as null.
        Log.d(
            PickupActivity.TAG,
            "navController.currentRoute ${activity.navController.currentDestination?.route}"
        )
        // Routes come from GraphNav.toString(), so any navigate call must use the same strings;
        // each content factory returns a function that is called with the back-stack entry.
        navGraphBuilder.composable(route = PickupActivity.GraphNav.OPTIONS.toString()) {
            PickupOptionsContent(activity = activity)(it)
        }
        navGraphBuilder.composable(route = GraphNav.EMPTY_TRAILER_BY_NUMBER.toString()) {
            PickupInputContent(activity = activity)(it)
        }
        navGraphBuilder.composable(route = GraphNav.MATCHING_TRAILERS.toString()) {
            PickupMatchingContent(activity = activity)(it)
        }
        navGraphBuilder.composable(route = GraphNav.MATCHING_NOT_ELIGIBLE_TRAILERS.toString()) {
            PickupNotEligibleContent(activity = activity)(it)
        }
        navGraphBuilder.composable(route = GraphNav.EMPTY_TRAILER.toString()) {
            pickupEmptyListContent(activity = activity)(it)
        }
        navGraphBuilder.composable(route = GraphNav.LOADED_TRAILER.toString()) {
            pickupLoadedContent(activity = activity)(it)
        }
        navGraphBuilder.composable(route = GraphNav.PICKUP_SUMMARY.toString()) {
            pickupSummaryContent(activity = activity)(it)
        }
    }
}
