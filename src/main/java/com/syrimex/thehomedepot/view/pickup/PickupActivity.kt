/*
 * Runs the pickup step for a trailer or bobtail check-in. onCreate reads the option type, loads
 * the current check-in record to seed the carrier and trailer number, and builds the four pickup
 * choices. It then collects pickupVM.status and turns each status into a loading indicator, an
 * error, a dialog or a navigation route before handing the screen to Compose. User choices go
 * through selectPickupOptions, and goToPrinting saves the chosen pickup trailer number on the
 * check-in record before opening printing.
 */
package com.syrimex.thehomedepot.view.pickup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.BobtailCheckIn
import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import com.syrimex.thehomedepot.model.entities.OptionList
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckInVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.printing.PrintingActivity
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickupActivity : BaseActivity() {

    /**
     * Holds the loaded bobtail record; it is set only in the BOBTAIL_IN branch of onCreate and
     * stays null for every other type.
     */
    private var bobtailCheckIn: BobtailCheckIn? = null

    /**
     * Set only in the TRAILER_IN branch of onCreate, so it is null for bobtail pickups.
     */
    private var trailerCheckIn: TrailerCheckIn? = null

    internal val pickupVM: IPickupVM by viewModel()
    private val trailerCheckInVM: ITrailerCheckInVM by viewModel()
    private val bobtailCheckInVM: IBobtailCheckInVM by viewModel()

    /**
     * The position of each entry is the index that selectPickupOptions receives, so the two must
     * be reordered together.
     */
    internal var dataOptionPickupCheck = listOf<OptionList>()

    internal val trailerNumberState = mutableStateOf("")

    internal var currentTrailerNumber = ""

    /**
     * Tells the dialog which style to use: it is true only for ERROR_NO_ELIGIBLE_TRAILER and false
     * for the other dialog statuses. It is set before showDialog so the dialog reads the right
     * value.
     */
    internal val stateNeutralDialog = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // This must run before the when below, because both this branch and goToPrinting depend on
        // typeOptionMain, which launch passes in the TYPE_OPTION extra.
        getTypeOptionMain(intent)

        when (typeOptionMain) {

            TypeOptionMain.BOBTAIL_IN -> {
                // A bobtail record has no trailer, so only the carrier is seeded, taken from its
                // transport field.
                bobtailCheckInVM.getCurrentSingle { data ->
                    pickupVM.carrier.value = data.transport
                    bobtailCheckIn = data
                }
            }
            TypeOptionMain.TRAILER_IN -> {
                trailerCheckInVM.getCurrentSingle { data ->
                    trailerCheckIn = data
                    trailerNumberState.value = data.trailer
                    pickupVM.carrier.value = data.carrier

                }
            }
            else -> {}
        }

        // Indices 0 to 3 here: 0 opens the by-number screen, 1 searches by carrier, 2 opens the
        // loaded-trailer screen and 3 goes straight to printing.
        dataOptionPickupCheck = listOf(

                OptionList(getString(R.string.empty_trailer_by_number)),
                OptionList(getString(R.string.empty_trailer)),
                OptionList(getString(R.string.loaded_trailer)),
                OptionList(getString(R.string.bobtail_out))
        )


        // Collection pauses while the activity is below STARTED, so navigation and dialogs are not
        // triggered when the screen is not visible.
        lifecycleScope
                .launchWhenStarted {

                    pickupVM.status.collect { status ->
                        Log.d(TAG, "pickupVM.status=$status")
                        // Any spinner is cleared on every status first; LOADING then shows it
                        // again, so a spinner never outlives its loading state.
                        hideLoad()
                        when (status) {
                            IPickupVM.Status.LOADING -> showLoad()

                            IPickupVM.Status.UNKNOWN_ERROR -> showUnknownError()

                            IPickupVM.Status.NETWORK_ERROR -> showNetworkError()

                            // Shares goToPrinting with option 3, so the pickup trailer number is
                            // saved first on this path as well.
                            IPickupVM.Status.CARRIER_OUT_FOUND -> {
                                goToPrinting()
                            }

                            IPickupVM.Status.MATH_MATCH_BY_TMS_NUMBER -> {
                                navController.navigate(GraphNav.PICKUP_SUMMARY.toString())
                            }

                            IPickupVM.Status.NO_EMPTY_TRAILERS_FOR_CARRIER -> {
                                stateNeutralDialog.value = false
                                showDialog(getString(R.string.no_empty_trailers_for_carrier))
                            }
                            IPickupVM.Status.MATH_TRAILERS_FOR_CARRIER -> {
                                navController.navigate(GraphNav.EMPTY_TRAILER.toString())
                            }
                            IPickupVM.Status.TRAILER_MATH -> {
                                navController.navigate(GraphNav.MATCHING_TRAILERS.toString())
                            }
                            IPickupVM.Status.TRAILER_NOT_MATH -> {
                                stateNeutralDialog.value = false
                                showDialog(getString(R.string.trailer_not_match))
                            }

                            IPickupVM.Status.TRAILER_MATH_NOT_ELEGIBLE -> {
                                navController.navigate(GraphNav.MATCHING_NOT_ELIGIBLE_TRAILERS.toString())
                            }
                            IPickupVM.Status.TRAILER_NOT_MATH_NOT_ELEGIBLE -> {
                                stateNeutralDialog.value = false
                                showDialog(getString(R.string.trailer_not_match))
                            }

                            // The message text comes from pickupVM.errorMessage, so the view model
                            // must set it before it emits this status.
                            IPickupVM.Status.ERROR_MESSAGE -> {
                                stateNeutralDialog.value = false
                                showDialog(pickupVM.errorMessage.value)
                            }

                            IPickupVM.Status.ERROR_NO_ELIGIBLE_TRAILER -> {
                                stateNeutralDialog.value = true
                                showDialog(pickupVM.errorMessage.value)
                            }
                            else -> {}
                        }
                    }
                }

        // The activity itself is passed so the composables can read its state holders and call
        // selectPickupOptions.
        setContent {
            TheHomeDepotTheme {
                PickupScaffoldContent(
                    activity = this
                )
            }
        }

    }


    internal fun selectPickupOptions(index: Int) {
        Log.d(TAG, "selectPickupOptions() index=$index")
        // Any index outside 0 to 3 is ignored without logging.
        when (index) {
            0 -> {
                navController.navigate(GraphNav.EMPTY_TRAILER_BY_NUMBER.toString())
            }
            1 -> {
                // This uses the carrier seeded in onCreate; the outcome comes back through
                // pickupVM.status rather than as a return value.
                pickupVM.loadEmptyByCarrier(serverUrl, pickupVM.carrier.value)
            }
            2 -> {
                navController.navigate(GraphNav.LOADED_TRAILER.toString())
            }
            3 -> {
                goToPrinting()
            }

        }
    }

    /**
     * Fetches a fresh copy of the current record instead of the cached field, then writes
     * pickUpTrailerNumber into it. PrintingActivity is launched only inside the update callback,
     * so the saved value is in place first. For any type other than TRAILER_IN or BOBTAIL_IN
     * nothing happens.
     */
    internal fun goToPrinting() {
        Log.d(TAG, "goToPrinting()")

        when (typeOptionMain) {

            TypeOptionMain.TRAILER_IN -> {
                trailerCheckInVM.getCurrentSingle { data ->
                    data.pickUpTrailerNumber = pickupVM.pickUpTrailerNumber.value
                    trailerCheckInVM.update(data) {
                        PrintingActivity.launch(this, resultOperation, typeOptionMain)
                    }
                }
            }
            TypeOptionMain.BOBTAIL_IN -> {
                bobtailCheckInVM.getCurrentSingle { data ->
                    data.pickUpTrailerNumber = pickupVM.pickUpTrailerNumber.value
                    bobtailCheckInVM.update(data) {
                        PrintingActivity.launch(this, resultOperation, typeOptionMain)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Route strings are the enum names from toString(), such as "PICKUP_SUMMARY", so renaming a
     * constant changes its route.
     */
    enum class GraphNav {

        OPTIONS,
        EMPTY_TRAILER_BY_NUMBER,
        MATCHING_TRAILERS,
        MATCHING_NOT_ELIGIBLE_TRAILERS,
        EMPTY_TRAILER,
        LOADED_TRAILER,
        PICKUP_SUMMARY
    }

    companion object {

        internal val TAG = "PickupActivity"

        @JvmStatic
        fun launch(
            context: Context,
            operationLauncher: ActivityResultLauncher<Intent>,
            typeOptionMain: TypeOptionMain
        ) {
            // The type is sent as its enum name under the key "TYPE_OPTION", and the caller's
            // launcher receives the result.
            operationLauncher.launch(
                Intent(context, PickupActivity::class.java)
                    .putExtra(
                        "TYPE_OPTION",
                        typeOptionMain.toString()
                    )
            )
        }
    }
}
