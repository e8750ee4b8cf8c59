/*
 * Wraps the Pickup dialog content in a Surface that paints the theme's background color behind it.
 */
package com.syrimex.thehomedepot.view.pickup

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * The wrapper Compose container view
 */
@Composable
internal fun PickupScaffoldContent(activity: PickupActivity) {
    Surface(color = MaterialTheme.colors.background) {
        PickupDialogContent(activity = activity)
    }
}
