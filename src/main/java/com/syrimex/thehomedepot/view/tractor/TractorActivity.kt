/*
 * Runs the tractor step of a check-in, driven by the operation type carried in the launching
 * intent. On creation it reads that type, subscribes to the trailer or bobtail check-in stream,
 * picks the starting GraphNav node, observes the tractor status and sets the Compose content. Each
 * navigation method fetches the stored check-in, copies values entered in the tractor view model
 * onto it, saves it, and only in the save callback launches the next screen. trailerTypeValidation
 * decides which of these routes a trailer check-in takes.
 */
package com.syrimex.thehomedepot.view.tractor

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

class TractorActivity : BaseActivity() {

    enum class GraphNav {
        TRACTOR_INFO, ENTER_TRAILER, ENTER_TRACTOR
    }

    /**
     * Starts at TRACTOR_INFO and is reassigned in onCreate before the content is composed.
     */
    var nodeCurrent = GraphNav.TRACTOR_INFO

    /**
     * Internal rather than private, so other classes in the module can reach it.
     */
    internal val tractorVM: ITractorVM by viewModel()
    private val trailerCheckInVM: ITrailerCheckInVM by viewModel()
    private val bobtailCheckInVM: IBobtailCheckInVM by viewModel()
    private val authSettingsVM: IAuthSettingsVM by viewModel()

    companion object {
        internal const val TAG = "TractorActivity"

        @JvmStatic
        fun launch(
            context: Context,
            operationLauncher: ActivityResultLauncher<Intent>,
            typeOption: TypeOptionMain
        ) {
            val intent = Intent(context, TractorActivity::class.java)
            // The option travels as its string form under the "TYPE_OPTION" key.
            intent.putExtra("TYPE_OPTION", "$typeOption")
            operationLauncher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the when below, which reads typeOptionMain straight after.
        getTypeOptionMain(intent)
        // Any other operation type subscribes to neither check-in stream.
        when (typeOptionMain) {
            TypeOptionMain.TRAILER_IN -> {
                // launchWhenStarted suspends collection while the activity is below STARTED and
                // resumes it on return.
                lifecycleScope.launchWhenStarted {
                    trailerCheckInVM.current.collect(TrailerCheckInCollector(this@TractorActivity))
                }
            }
            TypeOptionMain.BOBTAIL_IN -> {
                lifecycleScope.launchWhenStarted {
                    bobtailCheckInVM.current.collect(BobtailCheckInCollector(this@TractorActivity))
                }
            }
            else -> { }
        }
        // Bobtail check-ins start at the tractor entry screen, everything else at the tractor info
        nodeCurrent = when (typeOptionMain) {
            TypeOptionMain.TRAILER_IN -> GraphNav.TRACTOR_INFO
            TypeOptionMain.BOBTAIL_IN -> GraphNav.ENTER_TRACTOR
            else -> GraphNav.TRACTOR_INFO
        }
        // Unlike the check-in streams, tractor status is collected for every operation type.
        lifecycleScope.launchWhenStarted {
            tractorVM.status.collect(TractorStatusCollector(this@TractorActivity))
        }
        setContent {
            TheHomeDepotTheme {
                // TractorContent is built with this activity and then invoked.
                TractorContent(this)()
            }
        }
    }

    fun trailerTypeValidation() {
        Log.d(TAG, "trailerTypeValidation()")
        // Branches are tested in order and the first match wins: trailer type selection beats an
        // empty trailer, which beats a psa of "0"; anything else goes to the persistent route.
        authSettingsVM.getCurrentSingle { authSettings ->
            when {
                authSettings!!.showTrailerTypeSelected -> toPSANonPersistent()
                // An empty trailer skips the load status and goes straight to concerns
                tractorVM.isEmpty.value -> {
                    // These are written to tractorVM first because goToConcern copies them from
                    // there onto the check-in.
                    tractorVM.liveLoad.value = false
                    tractorVM.loadStatus.value = "Empty"
                    goToConcern()
                }
                tractorVM.psa.value == "0" -> goToLoadStatus()
                else -> toPSAPersistent()
            }
        }
    }

    private fun toPSANonPersistent() {
        Log.d(TAG, "toPSANonPersistent()")
        trailerCheckInVM.getCurrentSingle { checkIn ->
            checkIn.apply {
                // apply changes the fetched check-in in place, so the same object is passed to
                // update.
                tractor = tractorVM.tractorNumber.value
                trailer = tractorVM.trailerNumber.value
                trailerType = tractorVM.trailerType.value
            }
            // Launching inside the update callback means the next screen starts only after the
            // save call reports back.
            trailerCheckInVM.update(checkIn) { LaunchTrailerTypeAction(this)() }
        }
    }

    fun toPSAPersistent() {
        Log.d(TAG, "toPSAPersistent()")
        trailerCheckInVM.getCurrentSingle { checkIn ->
            checkIn.apply {
                tractor = tractorVM.tractorNumber.value
                trailer = tractorVM.trailerNumber.value
                trailerType = tractorVM.trailerType.value
            }
            trailerCheckInVM.update(checkIn) { TractorSealLauncher(this)() }
        }
    }

    fun toNoPSA() {
        Log.d(TAG, "toPSANotMatch()")
        trailerCheckInVM.getCurrentSingle { checkIn ->
            checkIn.apply {
                tractor = tractorVM.tractorNumber.value
                // Only tractor and trailer are copied here; trailerType keeps whatever the stored
                // check-in already had.
                trailer = tractorVM.trailerNumber.value
            }
            trailerCheckInVM.update(checkIn) { LaunchCarrierAction(this)() }
        }
    }

    fun toPickUp() {
        Log.d(TAG, "toPickUp()")
        bobtailCheckInVM.getCurrentSingle { checkIn ->
            checkIn.apply {
                // The bobtail route copies just the tractor number.
                tractor = tractorVM.tractorNumber.value
            }
            bobtailCheckInVM.update(checkIn) { TractorPickupLauncher(this)() }
        }
    }

    private fun  goToLoadStatus() {
        Log.d(TAG, "goToLoadStatus()")
        trailerCheckInVM.getCurrentSingle { checkIn ->
            checkIn.apply {
                tractor = tractorVM.tractorNumber.value
                trailer = tractorVM.trailerNumber.value
                trailerType = tractorVM.trailerType.value
            }
            trailerCheckInVM.update(checkIn) {
                // The loaded screen's result returns through resultOperation, and the same
                // operation type is forwarded.
                LoadTypeActivity.launch(this, resultOperation, typeOptionMain)
            }
        }
    }

    private fun goToConcern() {
        Log.d(TAG, "goToConcern()")
        trailerCheckInVM.getCurrentSingle { checkIn ->
            checkIn.apply {
                tractor = tractorVM.tractorNumber.value
                trailer = tractorVM.trailerNumber.value
                trailerType = tractorVM.trailerType.value
                // This is the only route that also copies loadStatus and liveLoad, which
                // trailerTypeValidation set just before.
                loadStatus = tractorVM.loadStatus.value
                liveLoad = tractorVM.liveLoad.value
            }
            trailerCheckInVM.update(checkIn) {
                ConcernActivity.launch(this, resultOperation, typeOptionMain)
            }
        }
    }
}
