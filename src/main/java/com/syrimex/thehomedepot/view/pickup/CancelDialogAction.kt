package com.syrimex.thehomedepot.view.pickup

// Dialog for cancel action.
internal fun CancelDialogAction(activity: PickupActivity) = {
    activity.hideDialog()
}
