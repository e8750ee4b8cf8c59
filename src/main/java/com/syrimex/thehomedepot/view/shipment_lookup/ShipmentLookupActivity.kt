/*
 * Lets the user look up a shipment by a typed keyword and a chosen input kind, then moves the
 * trailer check-in flow on to a summary or driver screen. The activity passes its launch intent to
 * getTypeOptionMain, renders one Compose destination whose buttons call back into the private
 * methods here, and hands searches to the shipment lookup view model. While started, it collects
 * that view model's status flow and turns each status into a loading indicator, a dialog or
 * navigation. Before leaving for another screen it fetches the current check-in record, sets
 * fields on it, saves it, and launches the next activity only from the update callback.
 */
package com.syrimex.thehomedepot.view.shipment_lookup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView
import com.syrimex.thehomedepot.ui_compose.ui.InputTypeShipment
import com.syrimex.thehomedepot.ui_compose.ui.ShipmentLookupView
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.driver.DriverActivity
import com.syrimex.thehomedepot.view.trailer.ShipmentSummaryActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.withIndex
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShipmentLookupActivity : BaseActivity(){

    /**
     * Both view models are typed by interface and resolved lazily through Koin's viewModel
     * delegate, so they survive configuration changes along with their flows.
     */
    private val shipmentLookupVM: IShipmentLookupVM by viewModel()
    private val trailerCheckInVM: ITrailerCheckInVM by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getTypeOptionMain( intent)

        // launchWhenStarted suspends collection while the activity is below STARTED, so navigation
        // and dialogs are not triggered while it is in the background.
        lifecycleScope.launchWhenStarted {
            // withIndex pairs each status with its position so the first emission after
            // subscribing can be told apart; savedInstanceState being non-null is what marks a
            // recreation.
            shipmentLookupVM.lookupStatus.withIndex().collect { (index, status) ->
                Log.d(TAG, "shipmentLookupVM.lookupStatus=$status")
                // After recreation the first value is the last result already handled; skip it.
                if (index == 0 && savedInstanceState != null &&
                    (status == IShipmentLookupVM.LookupStatus.SHIPMENT_MATCH ||
                        status == IShipmentLookupVM.LookupStatus.MATCHING_SHIPMENT_NOT_FOUND)
                ) return@collect
                // Every status that gets past the check above hides the loader first, so LOADING
                // briefly hides and then shows it again.
                hideLoad()
                when (status) {
                    IShipmentLookupVM.LookupStatus.SHIPMENT_MATCH -> {
                        // The looked-up psa is written into the current record and saved before
                        // the summary screen opens, so that screen sees the updated record.
                        trailerCheckInVM.getCurrentSingle {
                            it.psa = shipmentLookupVM.psa.value
                            trailerCheckInVM.update(it) {
                                ShipmentSummaryActivity.launch(
                                    this@ShipmentLookupActivity,
                                    resultOperation,
                                    shipmentLookupVM.keyword.value,
                                    shipmentLookupVM.inputTypeShipment.value,
                                )
                            }
                        }
                    }

                    IShipmentLookupVM.LookupStatus.MATCHING_SHIPMENT_NOT_FOUND -> {
                        showDialog(getString(R.string.matching_shipment_not_found))
                    }

                    // Any status not listed, including the else branch, ends with the loader
                    // hidden and no other feedback.
                    IShipmentLookupVM.LookupStatus.NETWORK_ERROR -> showUnknownError()

                    IShipmentLookupVM.LookupStatus.LOADING -> showLoad()
                    else -> {}
                }
            }
        }

        setContent { 
            TheHomeDepotTheme {
                Surface(color = MaterialTheme.colors.background) {

                    val navController: NavHostController = rememberNavController()
                    // The graph holds a single destination, used as the start route.
                    NavHost(navController = navController, startDestination = SHIPMENT) {                
                        composable(SHIPMENT) {

                            ShipmentLookupView(title = titleCurrent,
                                labels = tokenReplacement,
                                clickUser = { launchSettings() },
                                clickNoAppointment = { toNoAppointment() },
                                clickEmptyTrailer = { toEmptyTrailer() },
                                clickAbort = { abort() },
                                clickContinue = { keyword: String, inputTypeShipment: InputTypeShipment ->
                                    search(keyword, inputTypeShipment)
                                },
                                onKeyPress = this@ShipmentLookupActivity,
                                clickState = clickState) { back() }
                            
                        }
                    }
                    // The dialog is drawn over the nav host whenever showDialog.value is true; its
                    // OK button calls hideDialog, and recomposition removes it.
                    if (showDialog.value)
                        DialogMessageView(
                            text = txtDialog,
                            textButton = stringResource(R.string.ok),
                            textCommand = stringResource(R.string.enter),
                            type = typeDialog,
                            clickButton = { hideDialog() }

                        )
                }
            }
        }
    }  

    /**
     * Skips the lookup entirely: psa is set to the string "0" instead of a looked-up value, the
     * record is saved, and only then does DriverActivity open for TRAILER_IN.
     */
    private fun toNoAppointment() {
        trailerCheckInVM.getCurrentSingle {
            it.psa = "0"
            trailerCheckInVM.update(it) {
                DriverActivity.launch(this, resultOperation, TypeOptionMain.TRAILER_IN)
            }
        }
    }

    /**
     * Same path as toNoAppointment, but the record is also flagged empty before saving.
     */
    private fun toEmptyTrailer() {
        trailerCheckInVM.getCurrentSingle {
            it.isEmpty = true
            it.psa = "0"
            trailerCheckInVM.update(it) {
                DriverActivity.launch(this, resultOperation, TypeOptionMain.TRAILER_IN)
            }
        }
    }
    /**
     * Each handled input type maps one-to-one to a LookupOptions value with the same server URL
     * and token names; for any other type nothing reaches the view model, so no status change
     * follows.
     */
    private fun search(keyword: String, inputTypeShipment: InputTypeShipment) {
        Log.d(TAG, "search() keyword=$keyword, inputTypeShipment=$inputTypeShipment")
        when (inputTypeShipment) {
            InputTypeShipment.IB_TMS_SHIPMENT_NUMBER -> shipmentLookupVM.search(
                serverUrl,
                IShipmentLookupVM.LookupOptions.IB_TMS_SHIPMENT,
                keyword,
                tokenNames
            )

            InputTypeShipment.PO_NUMBER -> shipmentLookupVM.search(
                serverUrl,
                IShipmentLookupVM.LookupOptions.PO_NUMBER,
                keyword,
                tokenNames
            )

            InputTypeShipment.APPOINTMENT_ID -> shipmentLookupVM.search(
                serverUrl,
                IShipmentLookupVM.LookupOptions.APPOINTMENT_ID,
                keyword,
                tokenNames
            )


            InputTypeShipment.TRAILER_WITH_SCAC -> shipmentLookupVM.search(
                serverUrl,
                IShipmentLookupVM.LookupOptions.TRAILER_WITH_SCAC,
                keyword,
                tokenNames
            )

            else -> { }
        }
    }


    companion object {
        private const val TAG = "ShipmentLookupActivity"
        @JvmStatic
        fun launch(context: Context, typeOptionMain: TypeOptionMain) {
            context.startActivity(
                Intent(context, ShipmentLookupActivity::class.java)
                    .putExtra("TYPE_OPTION", typeOptionMain.toString()))
        }
        /**
         * Route name shared by the NavHost start destination and its only composable.
         */
        private const val SHIPMENT = "Shipment"
    }

}
