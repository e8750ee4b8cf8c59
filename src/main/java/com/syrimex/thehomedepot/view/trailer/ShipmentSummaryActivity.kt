/*
 * Takes a search keyword and a shipment type from the launching Intent, asks the shipment summary
 * view model to search for them, and shows the results as Compose content. Three coroutines run
 * while the activity is started: one keeps authSettings current, one starts the search, and one
 * passes lookup statuses to ShipmentSummaryLookupStatusCollector. User actions return through
 * selectOption, which loads the summary for a picked planned site, and sendOption, which opens the
 * carrier or broker picker or shows the live-load state. Picker results replace the summary with a
 * copy that holds the chosen value. clickContinue writes the summary into the current trailer
 * check-in, saves it, and only then opens the driver page.
 */
package com.syrimex.thehomedepot.view.trailer

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope

import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.ui_compose.ui.InputTypeShipment
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.broker.BrokerActivity
import com.syrimex.thehomedepot.view.carrier.CarrierActivity
import com.syrimex.thehomedepot.view.driver.DriverActivity
import com.syrimex.thehomedepot.view.shipment_lookup.IShipmentLookupVM

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.flow.collect

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity to show IB and OB Appointment info.
 *
 * Navigation graph [TrailerInfoContent] and [ShipmentSummaryContent] composables
 *
 * This activity depends on [IShipmentSummaryVM] and [ITrailerCheckInVM] viewModels
*/
class ShipmentSummaryActivity : BaseActivity() {

    /**
     * Navigation Graph states
     */
    enum class GraphNav {
        SELECT, SUMMARY
    }

    companion object {
        // Input params
        private const val ARG_KEYWORD = "ARG_KEYWORD"
        /**
         * The shipment type is stored with toString and read back with valueOf in onCreate, so
         * this round trip needs toString to give the constant name.
         */
        private const val ARG_SHIPMENT_TYPE = "ARG_SHIPMENT_TYPE"

        internal val TAG = ShipmentSummaryActivity::class.java.simpleName

        /**
         * Function that launches the activity.
         *
         * @param context Current activity context.
         *
         */
        @JvmStatic
        fun launch(
            context: Context,
            operationLauncher: ActivityResultLauncher<Intent>, // Just for RESULT CODES
            keyword: String,
            inputTypeShipment: InputTypeShipment
        ) {
            val intent = Intent(context, ShipmentSummaryActivity::class.java)

            intent.putExtra(ARG_KEYWORD, keyword)
            intent.putExtra(ARG_SHIPMENT_TYPE, inputTypeShipment.toString())

            // The caller's launcher starts the activity, so the result codes this activity sets go
            // back to that caller.
            operationLauncher.launch(intent)
        }
    }

    /**
     * Koin resolves these view models lazily. This one is internal so the composables and the
     * status collector can read its state.
     */
    internal val shipmentSummaryVM: IShipmentSummaryVM by viewModel()
    private val trailerCheckInVM: ITrailerCheckInVM by viewModel()
    private val authSettingsVM: IAuthSettingsVM by viewModel()

    /**
     * Compose state that sendOption sets to true for index 2, so the content can react to it.
     */
    internal val showLiveLoad = mutableStateOf(false)

    /**
     * Set only when both extras are present. The else branch finishes before anything reads these
     * values.
     */
    private lateinit var keyword: String
    private lateinit var inputTypeShipment: InputTypeShipment
    /**
     * Stays null until authSettingsVM.current emits its first value.
     */
    internal var authSettings: AuthSettings? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get selected Type option
        this@ShipmentSummaryActivity.getTypeOptionMain(this@ShipmentSummaryActivity.intent)

        // Both extras are required. If either is missing, no search starts, no content is set, and
        // the activity finishes.
        if (this@ShipmentSummaryActivity.intent.hasExtra(ARG_KEYWORD) && this@ShipmentSummaryActivity.intent.hasExtra(ARG_SHIPMENT_TYPE)) {
            this@ShipmentSummaryActivity.keyword =
                this@ShipmentSummaryActivity.intent.getStringExtra(ARG_KEYWORD)!!
            // valueOf throws if the extra is not the name of an InputTypeShipment constant.
            this@ShipmentSummaryActivity.inputTypeShipment =
                InputTypeShipment.valueOf(this@ShipmentSummaryActivity.intent.getStringExtra(ARG_SHIPMENT_TYPE)!!)

            // collect suspends for as long as the flow runs, so each collection gets its own
            // coroutine. launchWhenStarted pauses the coroutine while the activity is below
            // STARTED.
            lifecycleScope.launchWhenStarted {
                this@ShipmentSummaryActivity.authSettingsVM.current.collect {
                    this@ShipmentSummaryActivity.authSettings = it
                }
            }

            // Search the keyword by the selected shipment type
            lifecycleScope.launchWhenStarted {
                // Each handled type maps to the matching LookupOptions value, for example
                // IB_TMS_SHIPMENT_NUMBER to IB_TMS_SHIPMENT. Any other type starts no search.
                when (this@ShipmentSummaryActivity.inputTypeShipment) {

                    InputTypeShipment.IB_TMS_SHIPMENT_NUMBER -> this@ShipmentSummaryActivity.shipmentSummaryVM.search(
                        serverUrl, IShipmentLookupVM.LookupOptions.IB_TMS_SHIPMENT,
                        this@ShipmentSummaryActivity.keyword,
                        tokenNames
                    )
                    InputTypeShipment.PO_NUMBER -> this@ShipmentSummaryActivity.shipmentSummaryVM.search(
                        serverUrl, IShipmentLookupVM.LookupOptions.PO_NUMBER,
                        this@ShipmentSummaryActivity.keyword, tokenNames
                    )
                    InputTypeShipment.APPOINTMENT_ID -> this@ShipmentSummaryActivity.shipmentSummaryVM.search(
                        serverUrl, IShipmentLookupVM.LookupOptions.APPOINTMENT_ID,
                        this@ShipmentSummaryActivity.keyword, tokenNames
                    )
                    InputTypeShipment.TRAILER_WITH_SCAC -> this@ShipmentSummaryActivity.shipmentSummaryVM.search(
                        serverUrl, IShipmentLookupVM.LookupOptions.TRAILER_WITH_SCAC,
                        this@ShipmentSummaryActivity.keyword, tokenNames
                    )

                    else -> {}
                }
            }

            lifecycleScope.launchWhenStarted {
                // The collector gets a reference to this activity, so it can act on each lookup
                // status.
                this@ShipmentSummaryActivity.shipmentSummaryVM.lookupStatus.collect(ShipmentSummaryLookupStatusCollector(this@ShipmentSummaryActivity))
            }

            setContent {
                TheHomeDepotTheme {
                    ShipmentSummaryContent(this)
                }
            }
        } else {
            Log.w(TAG, "Trailer Id is required")
            finish()
        }
    }

    /**
     * Updates the current trailer check-in with the summary data and then opens the Driver page
     */
    internal fun clickContinue() {
        Log.d(TAG, "clickContinue()")

        // Without a loaded summary, nothing is saved and no navigation happens; a warning is
        // logged instead.
        val trailerSummary = this@ShipmentSummaryActivity.shipmentSummaryVM.trailerSummary.value
        if (trailerSummary != null) {
            // Set the desired attributes
            this@ShipmentSummaryActivity.trailerCheckInVM.getCurrentSingle(callback = { trailerCheckIn ->
                Log.d(TAG, "getCurrentSingle() trailerCheckIn=$trailerCheckIn")

                trailerCheckIn.pSAID = this@ShipmentSummaryActivity.shipmentSummaryVM.trailerIden.value

                trailerCheckIn.vendor = trailerSummary.vendor

                trailerCheckIn.carrier = trailerSummary.carrier
                trailerCheckIn.brokerCarrier = trailerSummary.brokerCarrier

                trailerCheckIn.liveLoad = trailerSummary.liveLoad
                trailerCheckIn.isEmpty = trailerSummary.isEmpty
                trailerCheckIn.loadStatus = trailerSummary.loadType

                this@ShipmentSummaryActivity.trailerCheckInVM.update(trailerCheckIn, callback = {
                    DriverActivity.launch(
                        this,
                        resultOperation, typeOptionMain
                    )
                })
            })
        } else
            Log.w(TAG, "trailerSummary can't be null")
    }

    /**
     * @param index to Select Operation
     */
    internal fun sendOption(
        index: Int
    ) {
        Log.d(TAG, "sendOption() index=${index}")
        // 0 opens the carrier picker and 1 the broker picker; both report back through
        // resultSelectCarrierOperation. 2 shows the live-load state. Any other index does nothing.
        when (index) {
            0 -> CarrierActivity.launchSingle(
                this,
                resultSelectCarrierOperation, typeOptionMain
            )
            2 -> {
                this.showLiveLoad.value = true
            }

            1 -> {
                BrokerActivity.launchSingle(
                    this,
                    resultSelectCarrierOperation,
                    typeOptionMain
                )
            }
        }
    }

    /**
     * To get from the given position the Appointment ID
     *
     * @param position the selected item position
     */
    internal fun selectOption(position: Int) {
        Log.d(TAG, "selectOption()")

        // Get Summary from selected TrailerIden
        this.shipmentSummaryVM.getSummary(
            serverUrl, this@ShipmentSummaryActivity.shipmentSummaryVM.plannedSiteList.value!![position].trailerIden
        )
    }

    /**
     * This listener is used for getting value from the [CarrierActivity] and [BrokerActivity]
    */
    private val resultSelectCarrierOperation =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Branches are checked in order. Abort and finish codes are passed up before any data
            // is read. With RESULT_OK, a carrier extra wins over a broker extra. A RESULT_OK
            // without either extra changes nothing.
            when {
                it.resultCode == RESULT_ABORT -> {

                    // Tag here is TAG, while the RESULT_FINISH_PROCESS branch logs under
                    // javaClass.simpleName.
                    Log.d(TAG, "Finish with RESULT_ABORT")

                    // Passes the same code up, as for RESULT_FINISH_PROCESS below.
                    setResult(RESULT_ABORT)

                    finish()
                }
                it.resultCode == RESULT_FINISH_PROCESS -> {

                    // Setting the same code and finishing passes the request to close the whole
                    // flow on to this activity's caller.
                    Log.d(javaClass.simpleName, "Finish with RESULT_FINISH_PROCESS")

                    setResult(RESULT_FINISH_PROCESS)

                    finish()
                }

                it.resultCode == RESULT_OK &&
                        it.data?.hasExtra("DATA_CARRIER_SELECTED") == true -> {

                    // If no summary is loaded, the chosen carrier is dropped and the lambda
                    // returns early.
                    val trailerSummary = this@ShipmentSummaryActivity.shipmentSummaryVM.trailerSummary.value
                        ?: return@registerForActivityResult

                    // Get selected carrier
                    val carrier =
                        it.data!!.getStringExtra("DATA_CARRIER_SELECTED")!!

                    // Set the desired attributes (a new value, so the summary shows it)
                    shipmentSummaryVM.trailerSummary.value = trailerSummary.copy(carrier = carrier)
                }

                it.resultCode == RESULT_OK &&
                        it.data?.hasExtra("DATA_BROKER_SELECTED") == true -> {

                    // Same steps as the carrier branch, but the broker extra fills brokerCarrier
                    // and leaves carrier as it was.
                    val trailerSummary = this@ShipmentSummaryActivity.shipmentSummaryVM.trailerSummary.value
                        ?: return@registerForActivityResult

                    // Get selected broker carrier
                    val carrier =
                        it.data!!.getStringExtra("DATA_BROKER_SELECTED")!!

                    // Set the desired attributes (a new value, so the summary shows it)
                    shipmentSummaryVM.trailerSummary.value = trailerSummary.copy(brokerCarrier = carrier)
                }
            }
        }
}
