/*
 * Runs the last step of a check-in and then offers reprinting. On start it loads the auth
 * settings, syncs THDCipher with their key and vector, and starts the trailer, bobtail or other
 * check-in that matches typeOptionMain. It then collects that view model's status flow to show
 * loading, error and success dialogs. A successful check-in sets the shared success flag, which
 * the Compose screen reads to turn on reprint and to block going back. Reprint sends the ticket
 * number from the matching check-in view model to printingVM, whose own status flow drives the
 * same dialogs.
 */
package com.syrimex.thehomedepot.view.printing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckInVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IOtherCheckInVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.ui_compose.ui.DialogLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView
import com.syrimex.thehomedepot.ui_compose.ui.DialogType
import com.syrimex.thehomedepot.ui_compose.ui.PrintingView
import com.syrimex.thehomedepot.utils.THDCipher
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrintingActivity : BaseActivity() {
    private val printingVM: IPrintingVM by viewModel()

    private val authSettingsVM: IAuthSettingsVM by viewModel()

    private val trailerCheckInVM: ITrailerCheckInVM by viewModel()

    private val bobtailCheckInVM: IBobtailCheckInVM by viewModel()

    private val otherCheckInVM: IOtherCheckInVM by viewModel()

    // True once the check-in has finished; enables reprinting and blocks going back
    private val success = mutableStateOf(false)
    /**
     * Holds the trailer number shown on screen and stays empty until the stored trailer check-in
     * is read; it is filled whatever the option type.
     */
    private val trailerNumberState = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the coroutines below are launched, and checkIn and getTicketNumber branch on
        // typeOptionMain.
        getTypeOptionMain(intent)

        // launchWhenStarted pauses collection while the activity is stopped. Each status first
        // hides the load dialog, so only a LOADING status leaves it on screen.
        lifecycleScope.launchWhenStarted {
            printingVM.status.collect { status ->
                hideLoad()

                when (status) {
                    IPrintingVM.Status.LOADING -> showLoad()
                    IPrintingVM.Status.NETWORK_ERROR -> showNetworkError()
                    IPrintingVM.Status.SUCCESS -> {
                        showDialog(getString(R.string.success), DialogType.SUCCESS)
                    }
                    IPrintingVM.Status.ERROR -> {
                        showDialog(printingVM.errorMessage.value, DialogType.ERROR)
                    }
                    else -> {}
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // Every emitted settings value re-syncs the cipher; a null emission throws because of
            // the !! operator.
            authSettingsVM.current.collect { authSettings: AuthSettings? ->
                THDCipher.synchronize(authSettings!!.cipherKey, authSettings.cipherInitialVector)
            }
        }

        lifecycleScope.launchWhenStarted {
            trailerCheckInVM.getCurrentSingle { trailerCheckIn ->
                trailerNumberState.value = trailerCheckIn.trailer
            }
        }

        lifecycleScope.launchWhenStarted {
            // Launched once for each onCreate, so recreating the activity runs onCreate again and
            // starts a new check-in.
            checkIn()
        }

        setContent {
            TheHomeDepotTheme {
                Surface(color = MaterialTheme.colors.background) {
                    // Until success is true, the reprint label and shortcut text are empty, the
                    // shortcut value is -1 and the reprint callback does nothing. After success,
                    // the back callback and the last flag switch the other way, so back is
                    // available only before the check-in finishes.
                    PrintingView(
                        titleCurrent,
                        tokenReplacement[TokenReplacementKeys.PRINTING.tokenName].ifNullOrEmpty {
                            stringResource(id = R.string.printing)
                        },
                        trailerNumberState.value,
                        { launchSettings() },
                        stringResource(id = R.string.press_reprint),
                        if (success.value) tokenReplacement[TokenReplacementKeys.REPRINT.tokenName].ifNullOrEmpty {
                            stringResource(id = R.string.reprint)
                        } else "",
                        { if (success.value) reprint() },
                        if (success.value) "R" else "",
                        if (success.value) 46 else -1,
                        { finishProcess() },
                        clickState,
                        { if (!success.value) back() },
                        !success.value
                    )

                    // The dialog and load flags are read here, so the showDialog and showLoad
                    // calls in the collectors update the screen by recomposition.
                    if (showDialog.value) {
                        DialogMessageView(
                            txtDialog,
                            stringResource(id = R.string._continue),
                            stringResource(id = R.string.enter),
                            typeDialog,
                            { hideDialog() }
                        )
                    }

                    if (showLoad.value) {
                        DialogLoadView(txtLoad)
                    }
                }
            }
        }
    }

    /**
     * Reads the settings once and syncs the cipher before the check-in starts. For any option
     * other than the three check-in types, nothing is started and no check-in status is ever
     * shown.
     */
    private fun checkIn() {
        authSettingsVM.getCurrentSingle { authSettings ->
            THDCipher.synchronize(authSettings!!.cipherKey, authSettings.cipherInitialVector)

            when (typeOptionMain) {
                TypeOptionMain.TRAILER_IN -> startForTrailerCheckIn(authSettings)
                TypeOptionMain.BOBTAIL_IN -> startForBobtailCheckIn(authSettings)
                TypeOptionMain.OTHER_IN -> startForOtherCheckIn(authSettings)
                else -> {}
            }
        }
    }

    /**
     * Sends the check-in request with the server URL and the encrypted license, then collects the
     * trailer status. For example, LOADING shows the load dialog with the checking-in text, and
     * CHECK_IN_SUCCESS sets success to true, which makes the screen show reprint and block back.
     */
    private fun startForTrailerCheckIn(authSettings: AuthSettings) {
        trailerCheckInVM.checkIn(serverUrl, authSettings.encryptLicense)

        lifecycleScope.launchWhenStarted {
            trailerCheckInVM.status.collect { status ->
                hideLoad()

                when (status) {
                    ITrailerCheckInVM.Status.LOADING -> showLoad(getString(R.string.checking_in))
                    ITrailerCheckInVM.Status.NETWORK_ERROR -> showNetworkError()
                    ITrailerCheckInVM.Status.UNKNOWN_ERROR -> showUnknownError()
                    ITrailerCheckInVM.Status.CHECK_IN_SUCCESS -> {
                        success.value = true
                        showDialog(getString(R.string.success), DialogType.SUCCESS)
                    }
                    ITrailerCheckInVM.Status.ERROR_MESSAGE -> {
                        // Shows the view model's own error text; unlike the SUCCESS case, no
                        // dialog type is passed here.
                        showDialog(trailerCheckInVM.errorMessage.value)
                    }
                    // A gate pass that already exists is reported to the user as a driver ID that
                    // was registered before.
                    ITrailerCheckInVM.Status.GATE_PASS_EXISTS_ERROR -> {
                        showDialog(getString(R.string.driver_id_previously_registered))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Once the check-in has succeeded, the system back press is ignored and only logged, which
     * matches the on-screen back that PrintingView disables.
     */
    override fun onBackPressed() {
        if (!success.value) {
            super.onBackPressed()
        } else {
            Log.d(TAG, "Can't go to back after finish the check-in")
        }
    }

    /**
     * Follows the same flow as the trailer check-in but uses the bobtail view model, so any change
     * to the status handling has to be made in all three start methods.
     */
    private fun startForBobtailCheckIn(authSettings: AuthSettings) {
        bobtailCheckInVM.checkIn(serverUrl, authSettings.encryptLicense)

        lifecycleScope.launchWhenStarted {
            bobtailCheckInVM.status.collect { status ->
                hideLoad()

                when (status) {
                    IBobtailCheckInVM.Status.LOADING -> showLoad(getString(R.string.checking_in))
                    IBobtailCheckInVM.Status.NETWORK_ERROR -> showNetworkError()
                    IBobtailCheckInVM.Status.UNKNOWN_ERROR -> showUnknownError()
                    IBobtailCheckInVM.Status.CHECK_IN_SUCCESS -> {
                        success.value = true
                        showDialog(getString(R.string.success), DialogType.SUCCESS)
                    }
                    IBobtailCheckInVM.Status.ERROR_MESSAGE -> {
                        showDialog(bobtailCheckInVM.errorMessage.value)
                    }
                    IBobtailCheckInVM.Status.GATE_PASS_EXISTS_ERROR -> {
                        showDialog(getString(R.string.driver_id_previously_registered))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Same flow again for the other check-in type, with errors and ticket data read from
     * otherCheckInVM.
     */
    private fun startForOtherCheckIn(authSettings: AuthSettings) {
        otherCheckInVM.checkIn(serverUrl, authSettings.encryptLicense)

        lifecycleScope.launchWhenStarted {
            otherCheckInVM.status.collect { status ->
                hideLoad()

                when (status) {
                    IOtherCheckInVM.Status.LOADING -> showLoad(getString(R.string.checking_in))
                    IOtherCheckInVM.Status.NETWORK_ERROR -> showNetworkError()
                    IOtherCheckInVM.Status.UNKNOWN_ERROR -> showUnknownError()
                    IOtherCheckInVM.Status.CHECK_IN_SUCCESS -> {
                        success.value = true
                        showDialog(getString(R.string.success), DialogType.SUCCESS)
                    }
                    IOtherCheckInVM.Status.ERROR_MESSAGE -> {
                        showDialog(otherCheckInVM.errorMessage.value)
                    }
                    IOtherCheckInVM.Status.GATE_PASS_EXISTS_ERROR -> {
                        showDialog(getString(R.string.driver_id_previously_registered))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Fetches the settings again when it is called. The handheld name and user name come from the
     * stored auth settings, and the ticket number is read at that moment from the matching
     * check-in view model.
     */
    fun reprint() {
        Log.d(TAG, "reprint()")
        authSettingsVM.getCurrentSingle { authSettings ->
            printingVM.reprint(
                serverUrl,
                getTicketNumber(),
                authSettings!!.handheldName,
                authSettings.userName
            )
        }
    }

    /**
     * Returns the ticket number of the check-in that ran; an unmatched option yields an empty
     * string, which is then passed to the reprint request.
     */
    private fun getTicketNumber(): String {
        return when (typeOptionMain) {
            TypeOptionMain.TRAILER_IN -> trailerCheckInVM.ticketNumber.value
            TypeOptionMain.BOBTAIL_IN -> bobtailCheckInVM.ticketNumber.value
            TypeOptionMain.OTHER_IN -> otherCheckInVM.ticketNumber.value
            else -> ""
        }
    }

    companion object {
        private val TAG = "PrintingActivity"

        @JvmStatic
        fun launch(
            context: Context,
            operationLauncher: ActivityResultLauncher<Intent>,
            typeOptionMain: BaseActivity.TypeOptionMain
        ) {
            // Puts the option's toString under the "TYPE_OPTION" extra, and the result comes back
            // through the caller's launcher.
            operationLauncher.launch(
                Intent(context, PrintingActivity::class.java)
                    .putExtra("TYPE_OPTION", typeOptionMain.toString())
            )
        }
    }
}
