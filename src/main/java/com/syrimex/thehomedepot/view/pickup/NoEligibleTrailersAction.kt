package com.syrimex.thehomedepot.view.pickup

// dialog for no eligible trailers action.
internal fun NoEligibleTrailersAction(activity: PickupActivity) = {
    activity.pickupVM.loadEmptyNotEligibleTrailer(
        activity.serverUrl,
        activity.currentTrailerNumber,
        activity.pickupVM.carrier.value
    )
    activity.hideDialog()
}
