package com.syrimex.thehomedepot.view.pickup

// dialog go to printing action
internal fun PickupDialogGoToPrinting(activity: PickupActivity) = { activity.goToPrinting() }
