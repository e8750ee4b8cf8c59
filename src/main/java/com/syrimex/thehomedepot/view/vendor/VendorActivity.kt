/*
 * Collects the vendor for the current trailer check-in record and then opens the next screen. When
 * the activity starts, it copies the saved record into vendorVM, and it watches vendorVM.status to
 * drive the load overlay, error dialogs and moves between screens. The Compose graph first asks
 * for a vendor prefix and then lists the matches. Choosing a vendor either opens a live-load
 * question or sends the choice to vendorVM, whose LIVE_LOAD_VALIDATED status continues the flow.
 * nextStep saves vendor and liveLoad into the record and, once that save finishes, opens
 * inspection or seal check depending on loadStatus.
 */
package com.syrimex.thehomedepot.view.vendor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.entities.Vendor
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.ui_compose.ui.DialogLiveLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView
import com.syrimex.thehomedepot.ui_compose.ui.InputOptionView
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.concern.ConcernActivity
import com.syrimex.thehomedepot.view.seal.SealActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.withIndex
import org.koin.androidx.viewmodel.ext.android.viewModel

class VendorActivity : BaseActivity() {

    companion object {
        private const val TAG = "VendorActivity"

        /**
         * Starts the screen through the caller's result launcher, so results go back to whoever
         * registered it. The type option is passed as its toString text under the "TYPE_OPTION"
         * extra.
         */
        @JvmStatic
        fun launch(
            context: Context,
            operationLauncher: ActivityResultLauncher<Intent>,
            typeOptionMain: BaseActivity.TypeOptionMain
        ) {
            operationLauncher.launch(
                Intent(context, VendorActivity::class.java).putExtra(
                    "TYPE_OPTION",
                    typeOptionMain.toString()
                )
            )
        }
    }

    /**
     * Each entry's toString is used as its route string, so renaming an entry renames its route;
     * PREFIX is the start destination.
     */
    enum class GraphNav {
        PREFIX, SELECT
    }

    /**
     * Set to true by both live-load dialog answers, just before nextStep runs.
     */
    var lockBackOption = false
    private val authSettingsVM by viewModel<IAuthSettingsVM>()
    val vendorVM by viewModel<IVendorVM>()
    private val trailerCheckInVM by viewModel<ITrailerCheckInVM>()

    /**
     * Refreshed from vendorVM.vendors on each SUCCESS status. selectVendor indexes into it, so the
     * list screen's indexes must match this list.
     */
    var vendorsData: List<Vendor> = emptyList()
    /**
     * Set to true by selectVendor only when auth settings allow editing live load; both answers
     * and dismiss set it back to false.
     */
    val showLiveLoadDialog = mutableStateOf(false)
    /**
     * Filled from the current check-in record and shown as the trailer number on both screens.
     */
    val trailerNumberState = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getTypeOptionMain(intent)

        // Seeds vendorVM from the stored record, so returning to this screen keeps earlier
        // answers. loadStatus is set only here, and nextStep's choice of next screen depends on
        // it.
        lifecycleScope.launchWhenStarted {
            trailerCheckInVM.getCurrentSingle {
                Log.d(TAG, "Populating previous data liveLoad=${it.liveLoad}, vendor=${it.vendor}")
                vendorVM.liveLoad.value = it.liveLoad
                vendorVM.vendor.value = it.vendor
                vendorVM.loadStatus.value = it.loadStatus
                trailerNumberState.value = it.trailer
            }
        }

        lifecycleScope.launchWhenStarted {
            vendorVM.status.withIndex().collect { (index, status) ->
                // After recreation the first value is the last result already handled: the
                // restored back stack holds the list, and the next screen was launched.
                val replayed = index == 0 && savedInstanceState != null
                // Clears any overlay on every status so that only LOADING leaves one showing.
                hideLoad()
                when (status) {
                    IVendorVM.Status.LOADING -> showLoad()
                    // Moves on as a dialog answer would, but never for a replayed value, so
                    // recreation does not open the next screen a second time.
                    IVendorVM.Status.LIVE_LOAD_VALIDATED -> if (!replayed) nextStep()
                    IVendorVM.Status.NETWORK_ERROR -> showNetworkError()
                    IVendorVM.Status.UNKNOWN_ERROR -> showUnknownError()
                    IVendorVM.Status.EMPTY_LIST -> {
                        showDialog(getString(R.string.no_vendors_found))
                    }
                    IVendorVM.Status.ERROR_MESSAGE -> {
                        showDialog(vendorVM.errorMessage.value)
                    }
                    // vendorsData is refreshed even on replay, because the restored SELECT screen
                    // reads it during composition.
                    IVendorVM.Status.SUCCESS -> {
                        vendorsData = vendorVM.vendors.value
                        if (!replayed) navController.navigate(GraphNav.SELECT.toString())
                    }
                    else -> {}
                }
            }
        }

        getTypeOptionMain(intent)

        setContent {
            TheHomeDepotTheme {
                Surface(color = MaterialTheme.colors.background) {
                    // Assigned during composition; this is the controller that the status
                    // collector uses to navigate to SELECT.
                    navController = rememberNavController()
                    NavHost(
                        navController = navController,
                        startDestination = GraphNav.PREFIX.toString()
                    ) {
                        composable(GraphNav.PREFIX.toString()) {
                            // Each label uses the replacement token when it is present and the
                            // string resource otherwise. For example, an ACCOUNT token "Carrier"
                            // gives the subtitle "Carrier" + " " + the prefix string. Continue
                            // sends the typed text to loadVendorByPrefix, and the answer comes
                            // back only through the status collector. The N key, or the option
                            // button, skips the vendor entirely.
                            InputOptionView(
                                title = tokenReplacement[TokenReplacementKeys.ACCOUNT.tokenName].ifNullOrEmpty { stringResource(
                                    R.string.vendor
                                ) },
                                subTitle = tokenReplacement[TokenReplacementKeys.ACCOUNT.tokenName].ifNullOrEmpty { stringResource(
                                    R.string.vendor
                                ) } + " " + stringResource(
                                    R.string.prefix
                                ),
                                textNumber = trailerNumberState.value,
                                clickUser = { launchSettings() },
                                textLabel = tokenReplacement[TokenReplacementKeys.ENTER_FIRST_LETTER.tokenName].ifNullOrEmpty { stringResource(
                                    R.string.enter_first_letters
                                ) },
                                textOption = stringResource(R.string.no) + " " + tokenReplacement[TokenReplacementKeys.ACCOUNT.tokenName].ifNullOrEmpty { stringResource(
                                    R.string.vendor
                                ) },
                                textCommandOption = stringResource(
                                    R.string.n
                                ),
                                keyCodeOption = KeyEvent.KEYCODE_N,
                                clickOption = { clickNoVendor() },
                                clickAbort = { abort() },
                                clickContinue = { text ->
                                    vendorVM.loadVendorByPrefix(
                                        serverUrl,
                                        text,
                                        tokenNames
                                    )
                                },
                                onKeyPress = this@VendorActivity,
                                clickState = clickState,
                                clickBack = { back() }
                            )
                        }
                        // listData is read whenever this screen composes, and clickOption passes
                        // the chosen row's index to selectVendor.
                        composable(GraphNav.SELECT.toString()) {
                            ListSelectView(
                                title = tokenReplacement[TokenReplacementKeys.ACCOUNT.tokenName].ifNullOrEmpty { stringResource(
                                    R.string.vendor
                                ) },
                                subTitle = stringResource(
                                    R.string.select
                                ) + " " + tokenReplacement[TokenReplacementKeys.ACCOUNT.tokenName].ifNullOrEmpty { stringResource(
                                    R.string.vendor
                                ) },
                                textNumber = trailerNumberState.value,
                                listData = vendorsData,
                                clickUser = { launchSettings() },
                                clickOption = { selectVendor(it) },
                                clickAbort = { abort() },
                                clickBack = { back() },
                                clickState = clickState,
                                onKeyPress = this@VendorActivity
                            )
                        }
                    }
                    // Both answers store liveLoad, set lockBackOption and call nextStep before
                    // hiding the dialog. Dismissing only hides it, which leaves the vendor chosen
                    // but the flow stopped on the list.
                    if (showLiveLoadDialog.value) {
                        DialogLiveLoadView(
                            text = tokenReplacement[TokenReplacementKeys.LIVE_LOAD.tokenName].ifNullOrEmpty { stringResource(
                                R.string.live_load
                            ) },
                            textCommandYes = "1",
                            textCommandNo = "2",
                            clickButtonYes = {
                                vendorVM.liveLoad.value = true
                                lockBackOption = true
                                nextStep()
                                showLiveLoadDialog.value = false
                            },
                            clickButtonNo = {
                                vendorVM.liveLoad.value = false
                                lockBackOption = true
                                nextStep()
                                showLiveLoadDialog.value = false
                            },
                            onDismiss = {
                                showLiveLoadDialog.value = false
                            }
                        )
                    }
                    // Shows the messages set by the error and empty-list statuses; confirming
                    // calls hideDialog.
                    if (showDialog.value) {
                        DialogMessageView(
                            txtDialog,
                            stringResource(R.string.ok),
                            stringResource(R.string.enter),
                            typeDialog,
                            { hideDialog() }
                        )
                    }
                    // Becomes visible after the LOADING status calls showLoad and is removed by
                    // hideLoad on the next status.
                    if (showLoad.value) {
                        DialogLoadView(txtLoad)
                    }
                }
            }
        }
    }

    /**
     * Stores an empty vendor and skips both the list and the live-load question. liveLoad keeps
     * whatever value was seeded from the record.
     */
    fun clickNoVendor() {
        Log.d(TAG, "clickNoVendor()")
        vendorVM.vendor.value = ""
        nextStep()
    }

    /**
     * Stores the chosen row's text1 as the vendor, then asks the auth settings whether live load
     * may be edited. If it may, the dialog decides and continues. If not, vendorVM.selectVendor
     * validates the choice, and its LIVE_LOAD_VALIDATED status calls nextStep.
     */
    fun selectVendor(index: Int) {
        Log.d(TAG, "selectVendor()")
        vendorVM.vendor.value = vendorsData[index].text1
        authSettingsVM.getCurrentSingle {
            Log.d(TAG, "Allow edit live load=${it!!.allowEditLiveLoad}")
            if (it!!.allowEditLiveLoad) {
                showLiveLoadDialog.value = true
            } else {
                vendorVM.selectVendor(serverUrl, vendorsData[index].text1)
            }
        }
    }

    // An empty trailer goes to inspection, a loaded one to the seal check
    fun nextStep() {
        Log.d(TAG, "nextStep()")
        // The comparison ignores case, so "EMPTY", "empty" and "" all go to inspection, while any
        // other text, such as "Loaded", goes to the seal check.
        if (vendorVM.loadStatus.value.equals(
                "Empty",
                ignoreCase = true
            ) || vendorVM.loadStatus.value.isEmpty()
        ) {
            goToInspection()
        } else {
            goToSealCheck()
        }
    }

    /**
     * Reads the current record, overwrites only vendor and liveLoad, and opens ConcernActivity
     * only in update's completion callback, so the next screen reads the saved values.
     */
    private fun goToInspection() {
        Log.d(TAG, "goToInspection()")
        trailerCheckInVM.getCurrentSingle {
            it.vendor = vendorVM.vendor.value
            it.liveLoad = vendorVM.liveLoad.value
            trailerCheckInVM.update(it) {
                ConcernActivity.launch(this, resultOperation, typeOptionMain)
            }
        }
    }

    /**
     * Follows the same save-then-launch order as goToInspection, but opens SealActivity.
     */
    private fun goToSealCheck() {
        Log.d(TAG, "goToSealCheck()")
        trailerCheckInVM.getCurrentSingle {
            it.vendor = vendorVM.vendor.value
            it.liveLoad = vendorVM.liveLoad.value
            trailerCheckInVM.update(it) {
                SealActivity.launch(this, resultOperation, typeOptionMain)
            }
        }
    }
}
