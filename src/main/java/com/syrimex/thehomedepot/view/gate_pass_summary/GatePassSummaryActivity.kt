/*
 * Shows a gate pass summary for one of three check-out kinds (trailer, bobtail or other), picked
 * by the "TYPE_OPTION" extra. On start it loads the current record of that kind through its view
 * model and collects that view model's status, plus the summary view model's status. It then sets
 * Compose content with a title chosen by kind. The activity itself is passed to the selection
 * handlers, status collectors and SurfaceContent, so the internal state holders and view models
 * are shared with them. checkout() reads auth settings first, then calls the matching view model's
 * checkOut, and once success is true back presses are ignored.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.BobtailCheckOut
import com.syrimex.thehomedepot.model.database.OtherCheckOut
import com.syrimex.thehomedepot.model.database.TrailerCheckOut
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckOutVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IOtherCheckOutVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckOutVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel

class GatePassSummaryActivity : BaseActivity() {
    companion object {
        private const val TAG = "GatePassSummaryActivity"
        /**
         * Uses the launcher when one is given, so the caller receives a result, and a plain
         * startActivity otherwise; in both cases the kind travels as its toString() under
         * "TYPE_OPTION".
         */
        fun launch(
            context: Context,
            operationLauncher: ActivityResultLauncher<Intent>? = null,
            typeOptionMain: BaseActivity.TypeOptionMain
        ) {
            if (operationLauncher != null) {
                operationLauncher.launch(
                    Intent(
                        context,
                        GatePassSummaryActivity::class.java
                    )
                        .putExtra("TYPE_OPTION", typeOptionMain.toString())
                )
            } else
                context.startActivity(
                    Intent(
                        context,
                        GatePassSummaryActivity::class.java
                    )
                        .putExtra("TYPE_OPTION", typeOptionMain.toString())
                )
        }
    }

    private val authSettingsVM: IAuthSettingsVM by viewModel()
    internal val gatePassSummaryVM: IGatePassSummaryVM by viewModel()
    internal val trailerCheckOutVM: ITrailerCheckOutVM by viewModel()
    private val bobtailCheckOutVM: IBobtailCheckOutVM by viewModel()
    private val otherCheckOutVM: IOtherCheckOutVM by viewModel()
    /**
     * Compose state, so content that reads these holders recomposes when they change; each starts
     * as null.
     */
    internal val trailerCheckOut = mutableStateOf<TrailerCheckOut?>(null)
    internal val bobtailCheckOut = mutableStateOf<BobtailCheckOut?>(null)
    internal val otherCheckOut = mutableStateOf<OtherCheckOut?>(null)
    /**
     * A plain field rather than Compose state; it is only read by onBackPressed here.
     */
    internal var success = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launch intent is handed over before either when below reads typeOptionMain.
        getTypeOptionMain(intent)
        when (typeOptionMain) {
            TypeOptionMain.TRAILER_OUT -> {
                // launchWhenStarted keeps these blocks suspended while the activity is below
                // STARTED, and the ?.let drops a null result so the handler only runs with a
                // record.
                lifecycleScope.launchWhenStarted {
                    trailerCheckOutVM.getCurrentSingle { it?.let(OnTrailerCheckOutSelected(this@GatePassSummaryActivity)) }
                }
                lifecycleScope.launchWhenStarted {
                    trailerCheckOutVM.status.collect(TrailerCheckOutStatusCollector(this@GatePassSummaryActivity))
                }
            }
            TypeOptionMain.BOBTAIL_OUT -> {
                lifecycleScope.launchWhenStarted {
                    bobtailCheckOutVM.getCurrentSingle { it?.let(OnBobtailCheckOutSelected(this@GatePassSummaryActivity)) }
                }
                lifecycleScope.launchWhenStarted {
                    bobtailCheckOutVM.status.collect(BobtailCheckOutStatusCollector(this@GatePassSummaryActivity))
                }
            }
            TypeOptionMain.OTHER_OUT -> {
                lifecycleScope.launchWhenStarted {
                    otherCheckOutVM.getCurrentSingle { it?.let(OnOtherCheckOutSelected(this@GatePassSummaryActivity)) }
                }
                lifecycleScope.launchWhenStarted {
                    otherCheckOutVM.status.collect(OtherCheckOutStatusCollector(this@GatePassSummaryActivity))
                }
            }
            else -> {}
        }
        // Collected for every kind, alongside the kind-specific status flow.
        lifecycleScope.launchWhenStarted {
            gatePassSummaryVM.status.collect(GatePassSummaryStatusCollector(this@GatePassSummaryActivity))
        }
        val summaryTitle = when (typeOptionMain) {
            TypeOptionMain.TRAILER_OUT -> getString(R.string.trailer_out)
            TypeOptionMain.BOBTAIL_OUT -> getString(R.string.bobtail_out)
            TypeOptionMain.OTHER_OUT -> getString(R.string.other_out)
            else -> ""
        }
        setContent {
            TheHomeDepotTheme {
                SurfaceContent(this@GatePassSummaryActivity, summaryTitle)
            }
        }
    }

    internal fun checkout() {
        Log.d(TAG, "checkout()")
        // The encrypted license comes from auth settings delivered by this callback, so checkOut
        // can only run inside it; it!! throws if the callback gives null for a check-out kind.
        authSettingsVM.getCurrentSingle {
            when (typeOptionMain) {
                TypeOptionMain.TRAILER_OUT ->
                    trailerCheckOutVM.checkOut(
                        serverUrl,
                        it!!.encryptLicense
                    )
                TypeOptionMain.BOBTAIL_OUT ->
                    bobtailCheckOutVM.checkOut(
                        serverUrl,
                        it!!.encryptLicense
                    )
                TypeOptionMain.OTHER_OUT ->
                    otherCheckOutVM.checkOut(
                        serverUrl,
                        it!!.encryptLicense
                    )
                else -> {}
            }
        }
    }

    override fun onBackPressed() {
        // Once success is set, back presses are only logged and the activity stays open.
        if (success)
            Log.d(TAG, "Can't go to back after finish the check-out")
        else
            super.onBackPressed()
    }

    internal enum class GraphNav {
        SUMMARY
    }
}
