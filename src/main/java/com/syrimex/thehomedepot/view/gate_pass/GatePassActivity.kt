/*
 * Runs the gate pass step of a check-out. The type option read from the launching intent is handed
 * to the gate pass view model, two lifecycle-bound collectors react to auth settings and gate pass
 * status, and Compose draws the screen. User actions call selectTrailer, goToConcern, goToSeal or
 * goToSummary. The last three copy the entered values held in gatePassVM into the current
 * check-out record of the matching view model, save it, and open the next activity only in the
 * save callback. gatePassVM and authSettings are internal, and the collectors and content built
 * here are each handed this activity.
 */
package com.syrimex.thehomedepot.view.gate_pass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckOutVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IOtherCheckOutVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckOutVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.utils.THDCipher
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.concern.ConcernActivity
import com.syrimex.thehomedepot.view.gate_pass_summary.GatePassSummaryActivity
import com.syrimex.thehomedepot.view.seal.SealActivity
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel

class GatePassActivity : BaseActivity(){
    companion object {
        internal const val TAG : String = "GatePassActivity"

        /**
         * When a launcher is given it is used, so the caller gets a result back; otherwise the
         * activity is started plainly. The Elvis branch runs only for a null launcher, because
         * launch returns Unit, which is never null. The type travels as its string form under the
         * "TYPE_OPTION" extra.
         */
        fun launch(context: Context, operationLauncher : ActivityResultLauncher<Intent>? = null,
                   typeOptionMain: TypeOptionMain){
            operationLauncher?.launch(Intent(context, GatePassActivity::class.java)
                    .putExtra("TYPE_OPTION",typeOptionMain.toString()))
                    ?: context.startActivity(Intent(context, GatePassActivity::class.java)
                            .putExtra("TYPE_OPTION",typeOptionMain.toString()))
        }
    }

    private val authSettingsVM : IAuthSettingsVM by viewModel()
    internal val gatePassVM : IGatePassVM by viewModel()
    private val trailerCheckOutVM : ITrailerCheckOutVM by viewModel()
    private val bobtailCheckOutVM : IBobtailCheckOutVM by viewModel()
    private val otherCheckOutVM : IOtherCheckOutVM by viewModel()

    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var authSettings: AuthSettings

    enum class GraphNav{
        SCAN_GATE_PASS,
        NO_GATE_PASS,
        TRACTOR_INFO,
        IB_CHECK,
        IB_CHECK_PARKING,
        ENTIRE_TRAILER,
        MULTI_TRAILER,
        PARTIAL_TRAILER,
        VALIDATE_FRT,
        APPROVAL_REQUIRED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called with the intent before the view model takes its type from typeOptionMain
        // below.
        getTypeOptionMain(intent)
        gatePassVM.typeOptionMain = typeOptionMain
        // launchWhenStarted suspends collection while the activity is below STARTED and resumes it
        // on return. filterNotNull means the collector only ever receives loaded settings.
        lifecycleScope.launchWhenStarted {
            authSettingsVM.current.filterNotNull().collect(AuthSettingsCollector(this@GatePassActivity))
        }
        lifecycleScope.launchWhenStarted {
            gatePassVM.status.collect(GatePassStatusCollector(this@GatePassActivity))
        }

        setContent {
            TheHomeDepotTheme{
                GatePassActivityContent(this)()
            }
        }
    }

    internal fun selectTrailer(index : Int){
        Log.e(TAG, "selectTrailer() $index")
        // The index must lie within trailers, or this throws. For example, index 0 stores the
        // first trailer's trailerId, which is then read back as the trailer to validate.
        gatePassVM.trailerOutNumber.value = gatePassVM.trailers.value[index].trailerId
        gatePassVM.validateTrailerOut(serverUrl, gatePassVM.gatePass.value, gatePassVM.trailerOutNumber.value)
    }

    internal fun goToConcern(){
        Log.d(TAG, "goToConcern()")
        // The record returned here is assumed present, since !! throws on null. Values from the
        // gate pass view model overwrite its fields, while carrier, state and both name fields are
        // cleared to empty strings.
        trailerCheckOutVM.getCurrentSingle {trailerCheckOut ->
            trailerCheckOut!!.apply {
                this.loadStatus = gatePassVM.loadStatus.value
                this.trailer = gatePassVM.trailerOutNumber.value
                this.carrier = ""
                this.gatePass = gatePassVM.gatePass.value
                this.driverID = gatePassVM.license.value
                this.state = ""
                this.firstName = ""
                this.lastName = ""
                this.tractor = gatePassVM.tractorNumber.value
                this.checkDigit = gatePassVM.checkDigit.value
                this.overrideCheckDigit = gatePassVM.overrideCheckDigit.value
                this.ibSpot = gatePassVM.ibParkingLocation.value
            }
            // The next screen opens inside the update callback, so it only starts after the record
            // has been saved.
            trailerCheckOutVM.update(trailerCheckOut) {
                ConcernActivity.launch(this , resultOperation, typeOptionMain)
            }
        }
    }
    internal fun goToSeal(){
        Log.d(TAG, "goToSeal()")
        // This copies the same fields as goToConcern, with only the destination differing, so the
        // two blocks stay field-for-field identical.
        trailerCheckOutVM.getCurrentSingle {trailerCheckOut ->
            trailerCheckOut!!.apply {
                this.loadStatus = gatePassVM.loadStatus.value
                this.trailer = gatePassVM.trailerOutNumber.value
                this.carrier = ""
                this.gatePass = gatePassVM.gatePass.value
                this.driverID = gatePassVM.license.value
                this.state = ""
                this.firstName = ""
                this.lastName = ""
                this.tractor = gatePassVM.tractorNumber.value
                this.checkDigit = gatePassVM.checkDigit.value
                this.overrideCheckDigit = gatePassVM.overrideCheckDigit.value
                this.ibSpot = gatePassVM.ibParkingLocation.value
            }
            trailerCheckOutVM.update(trailerCheckOut) {
                SealActivity.launch(this , resultOperation, typeOptionMain)
            }
        }
    }

    internal fun goToSummary(){
        // Only OTHER_OUT and BOBTAIL_OUT are handled; for any other type nothing is saved and no
        // screen opens.
        if(typeOptionMain == TypeOptionMain.OTHER_OUT){
            otherCheckOutVM.getCurrentSingle {otherCheckOut ->
                otherCheckOut!!.apply {
                    this.gatePass = gatePassVM.gatePass.value
                    this.ticketNumber = gatePassVM.ticketNumber.value
                    this.state = ""
                    this.license = gatePassVM.license.value
                    // The license is stored both as entered and encrypted by THDCipher.
                    this.encryptLicense = THDCipher.encrypt(gatePassVM.license.value)
                }
                otherCheckOutVM.update(otherCheckOut){
                    GatePassSummaryActivity.launch(this, resultOperation, typeOptionMain)
                }
            }
        }else if(typeOptionMain == TypeOptionMain.BOBTAIL_OUT){
            // Unlike the other-out record, the bobtail record gets tractor, check digit and
            // parking spot but no gate pass or state.
            bobtailCheckOutVM.getCurrentSingle {bobtailCheckOut ->
                bobtailCheckOut!!.apply {
                    this.ticketNumber = gatePassVM.ticketNumber.value
                    this.license = gatePassVM.license.value
                    this.tractor = gatePassVM.tractorNumber.value
                    this.checkDigit = gatePassVM.checkDigit.value
                    this.ibSpot = gatePassVM.ibParkingLocation.value
                    this.overrideCheckDigit = gatePassVM.overrideCheckDigit.value
                    this.encryptLicense = THDCipher.encrypt(gatePassVM.license.value)
                }
                // As in the other branch, the summary opens only after the save completes.
                bobtailCheckOutVM.update(bobtailCheckOut){
                    GatePassSummaryActivity.launch(this, resultOperation, typeOptionMain)
                }
            }
        }
    }

}
