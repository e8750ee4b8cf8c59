/*
 * Lets the user pick a carrier during a trailer or bobtail check-in and then routes to the next
 * check-in screen. onCreate reads the check-in type from the intent, fills carrierVM from the
 * stored trailer check-in, collects carrierVM.status and shows the Compose content. Each
 * navigation method copies carrierVM's form values into the current check-in record, saves it, and
 * then runs an action or launches the next activity. getTypeOptionMain must run before anything
 * reads typeOptionMain.
 */
package com.syrimex.thehomedepot.view.carrier

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckInVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.concern.ConcernActivity
import com.syrimex.thehomedepot.view.load_type.LoadTypeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class CarrierActivity : BaseActivity() {
    enum class GraphNav { PREFIX, SELECT, SCAC }

    // True when started through launchSingle: only the carrier of the current check-in is updated
    private var isLaunchSingle = false

    /**
     * Holds the form state (carrier list, carrier, trailer number, type and load fields) that the
     * handlers below copy back into the check-in record.
     */
    internal val carrierVM: ICarrierVM by viewModel()
    private val trailerCheckInVM: ITrailerCheckInVM by viewModel()
    private val bobtailCheckInVM: IBobtailCheckInVM by viewModel()
    private val authSettingsVM: IAuthSettingsVM by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the extra this stays false, so screens started through launch() take the full
        // flow rather than the single-field update.
        isLaunchSingle = intent.hasExtra(ARG_LAUNCH_SINGLE) && intent.getBooleanExtra(ARG_LAUNCH_SINGLE, false)

        // Must run before the typeOptionMain reads below, which the when here and
        // every handler branch on.
        getTypeOptionMain(intent)

        when (typeOptionMain) {
            TypeOptionMain.TRAILER_IN -> {
                // Seeds the form from the stored trailer check-in, so the later write-backs keep
                // those values unless the user changes them. Bobtail check-ins are not seeded
                // here.
                trailerCheckInVM.getCurrentSingle {
                    carrierVM.trailerNumber.value = it.trailer
                    carrierVM.trailerType.value = it.trailerType
                    carrierVM.isEmpty.value = it.isEmpty
                    carrierVM.loadStatus.value = it.loadStatus
                    carrierVM.liveLoad.value = it.liveLoad
                    carrierVM.psa.value = it.psa
                }
            }

            else -> {}
        }

        // launchWhenStarted pauses collection while the activity is stopped, so status-driven
        // reactions only run while it is started.
        lifecycleScope.launchWhenStarted {
            carrierVM.status.collect(StatusCollector(this@CarrierActivity))
        }

        setContent {
            TheHomeDepotTheme {
                CarrierActivityContent(activity = this)()
            }
        }
    }


    /**
     * The index points into carrierVM.carriers, which must already be loaded (!! throws otherwise)
     * and must contain that index. For example, index 2 takes the text1 of the third entry.
     */
    fun selectCarrier(index: Int) {
        Log.d(TAG, "selectCarrier() index=$index, typeOptionMain=${typeOptionMain}")
        when (typeOptionMain) {

            TypeOptionMain.TRAILER_IN -> {
                // Single mode changes only the carrier and finishes through SelectCarrierAction.
                // The normal flow hands the choice to carrierVM.selectCarrier with the server URL
                // and the trailer number.
                if (isLaunchSingle) {
                    carrierVM.carrier.value = carrierVM.carriers.value!![index].text1

                    trailerCheckInVM.getCurrentSingle { trailerCheckIn ->
                        trailerCheckIn.carrier = carrierVM.carrier.value
                        trailerCheckInVM.update(trailerCheckIn, SelectCarrierAction(this))
                    }

                } else {
                    carrierVM.selectCarrier(
                        serverUrl = serverUrl,
                        trailerNumber = carrierVM.trailerNumber.value,
                        index = index
                    )
                }
            }

            TypeOptionMain.BOBTAIL_IN -> {
                // A bobtail check-in keeps the chosen carrier in its transport field, then
                // continues through OpenDriverAction once the update is done.
                carrierVM.carrier.value = carrierVM.carriers.value!![index].text1
                bobtailCheckInVM.getCurrentSingle { bobtailCheckIn ->
                    bobtailCheckIn.transport = carrierVM.carrier.value
                    bobtailCheckInVM.update(bobtailCheckIn, OpenDriverAction(this))
                }
            }

            else -> {}
        }
    }

    private fun goToTrailerType() {
        Log.d(TAG, "goToTrailerType()")
        // Copies carrier, trailer and trailer type only, and then continues through
        // GoToTrailerTypeAction.
        trailerCheckInVM.getCurrentSingle { trailerCheckIn ->
            trailerCheckIn.carrier = carrierVM.carrier.value
            trailerCheckIn.trailer = carrierVM.trailerNumber.value
            trailerCheckIn.trailerType = carrierVM.trailerType.value
            trailerCheckInVM.update(trailerCheckIn, GoToTrailerTypeAction(this))
        }
    }


    fun trailerTypeValidation() {
        Log.d(TAG, "trailerTypeValidation()")
        // The checks run in order: the showTrailerTypeSelected setting wins, then an empty
        // trailer, then psa. With the setting off, isEmpty false and psa "0" the user goes to load
        // status, while any other psa value such as "1" goes to seal. authSettings!! throws if no
        // settings are stored.
        authSettingsVM.getCurrentSingle { authSettings ->
            if (authSettings!!.showTrailerTypeSelected) {
                goToTrailerType()
            } else if (carrierVM.isEmpty.value == true) {
                // These must be set before goToConcern, because it copies loadStatus and liveLoad
                // into the record.
                carrierVM.liveLoad.value = false
                carrierVM.loadStatus.value = "Empty"
                goToConcern()

            } else {
                if (carrierVM.psa.value == "0") goToLoadStatus()
                else goToSeal()
            }
        }
    }


    fun goToSeal() {
        Log.d(TAG, "goToSeal()")
        // Also writes loadStatus and liveLoad, so values seeded in onCreate or set by
        // trailerTypeValidation are kept.
        trailerCheckInVM.getCurrentSingle { trailerCheckIn ->
            trailerCheckIn.carrier = carrierVM.carrier.value
            trailerCheckIn.trailer = carrierVM.trailerNumber.value
            trailerCheckIn.trailerType = carrierVM.trailerType.value
            trailerCheckIn.loadStatus = carrierVM.loadStatus.value
            trailerCheckIn.liveLoad = carrierVM.liveLoad.value
            trailerCheckInVM.update(trailerCheckIn, GoToSealAction(this))
        }
    }

    fun goToLoadStatus() {
        Log.d(TAG, "goToLoadStatus()")
        // Leaves loadStatus and liveLoad as stored. LoadTypeActivity starts only after the update
        // finishes, and its result comes back through resultOperation.
        trailerCheckInVM.getCurrentSingle { trailerCheckIn ->
            trailerCheckIn.carrier = carrierVM.carrier.value
            trailerCheckIn.trailer = carrierVM.trailerNumber.value
            trailerCheckIn.trailerType = carrierVM.trailerType.value
            trailerCheckInVM.update(trailerCheckIn) {
                LoadTypeActivity.launch(this, resultOperation, typeOptionMain)
            }
        }
    }

    private fun goToConcern() {
        Log.d(TAG, "goToConcern()")
        // Writes the same five fields as goToSeal, then opens ConcernActivity with the same result
        // launcher and check-in type.
        trailerCheckInVM.getCurrentSingle { trailerCheckIn ->
            trailerCheckIn.carrier = carrierVM.carrier.value
            trailerCheckIn.trailer = carrierVM.trailerNumber.value
            trailerCheckIn.trailerType = carrierVM.trailerType.value
            trailerCheckIn.loadStatus = carrierVM.loadStatus.value
            trailerCheckIn.liveLoad = carrierVM.liveLoad.value
            trailerCheckInVM.update(trailerCheckIn) {
                ConcernActivity.launch(this, resultOperation, typeOptionMain)
            }
        }
    }

    companion object {
        private const val ARG_LAUNCH_SINGLE = "ARG_LAUNCH_SINGLE"
        internal const val TAG = "CarrierActivity"
        const val DATA_CARRIER_SELECTED = "DATA_CARRIER_SELECTED"

        /**
         * With a launcher the result goes back to the caller. Otherwise this is a plain start with
         * no result. The type is passed as its toString text under "TYPE_OPTION".
         */
        @JvmStatic
        fun launch(
            context: Context,
            operationLauncher: ActivityResultLauncher<Intent>? = null,
            typeOptionMain: TypeOptionMain
        ) {
            if (operationLauncher!= null) {
                operationLauncher.launch(
                    Intent(context, CarrierActivity::class.java)
                        .putExtra("TYPE_OPTION", typeOptionMain.toString())
                )
            } else {
                context.startActivity(
                    Intent(context, CarrierActivity::class.java)
                        .putExtra("TYPE_OPTION", typeOptionMain.toString())
                )
            }
        }

        /**
         * Needs a launcher and sets ARG_LAUNCH_SINGLE, so selectCarrier only updates the carrier
         * and does not run the full flow.
         */
        @JvmStatic
        fun launchSingle(
            context: Context,
            operationLauncher: ActivityResultLauncher<Intent>,
            typeOptionMain: TypeOptionMain
        ) {
            operationLauncher.launch(
                Intent(context, CarrierActivity::class.java)
                    .putExtra("TYPE_OPTION", typeOptionMain.toString())
                    .putExtra(ARG_LAUNCH_SINGLE, true)
            )
        }
    }
}
