/*
 * Renders the first pickup step, where the user types an empty trailer number, by passing the
 * activity's state and callbacks to InputView. Continuing saves the entered number on the activity
 * and asks the view model to load matching empty trailers for the current server URL and carrier.
 */
package com.syrimex.thehomedepot.view.pickup

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.InputView

class PickupInputContent(private val activity: PickupActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        activity.run {
            // currentTrailerNumber is set before the load because the matching screen reuses it
            // when the user asks for not eligible trailers.
            InputView(
                title = titleCurrent,
                subTitle = stringResource(R.string.empty_trailer),
                textDefault = trailerNumberState.value,
                clickUser = { launchSettings() },
                textLabel = stringResource(R.string.empty_trailer_num),
                clickAbort = { abort() },
                clickContinue = { trailerNumber ->
                    currentTrailerNumber = trailerNumber
                    pickupVM.loadEmptyTrailer(
                        serverUrl,
                        trailerNumber,
                        pickupVM.carrier.value
                    )
                },
                onKeyPress = this,
                clickState = clickState,
                clickBack = { back() },
            )
        }
    }
}
