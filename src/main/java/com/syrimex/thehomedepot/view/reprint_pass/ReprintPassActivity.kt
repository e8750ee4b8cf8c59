/*
 * Runs the gate pass reprint flow: the user scans a gate pass number or enters a driver ID and
 * state, the view model looks it up, and on success a printing screen offers to reprint again or
 * finish. One coroutine keeps the auth settings and syncs THDCipher with their key and vector on
 * each emission. A second coroutine turns each reprint status into a loading overlay, a message
 * dialog, a navigation step or a further reprint call. A Compose NavHost holds three routes named
 * after GraphNav values, with the shared dialogs drawn over them.
 */
package com.syrimex.thehomedepot.view.reprint_pass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.ui_compose.ui.DialogLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView
import com.syrimex.thehomedepot.ui_compose.ui.InputOptionView
import com.syrimex.thehomedepot.ui_compose.ui.PrintingView
import com.syrimex.thehomedepot.ui_compose.ui.DialogType
import com.syrimex.thehomedepot.ui_compose.ui.TwoInputView
import com.syrimex.thehomedepot.utils.THDCipher
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.reprint_pass.IReprintPassVM.Status
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screens call back into this activity through their click lambdas, and results come back only
 * through the status flow, never as return values.
 */
class ReprintPassActivity : BaseActivity() {
    /**
     * Both view models come from Koin through lazy delegates, so they are resolved on first use
     * inside onCreate.
     */
    private val authSettingsVM: IAuthSettingsVM by viewModel()
    private val reprintPassVM: IReprintPassVM by viewModel()
    /**
     * Set only by the settings collector; the no-gate-pass continue reads it, and doing so before
     * the first non-null emission throws UninitializedPropertyAccessException.
     */
    private lateinit var authSettings: AuthSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the "TYPE_OPTION" extra that launch puts on the intent as the enum's toString
        // value.
        getTypeOptionMain(intent)
        // launchWhenStarted suspends the collector while the activity is below STARTED and resumes
        // it when the activity is started again.
        lifecycleScope.launchWhenStarted {
            authSettingsVM.current.filterNotNull().collect {
                authSettings = it

                // Runs again on every new settings emission, so the cipher always follows the
                // latest stored key and vector.
                THDCipher.synchronize(it.cipherKey, it.cipherInitialVector)
            }
        }

        lifecycleScope.launchWhenStarted {
            reprintPassVM.status.collect {
                // Any status first clears the previous loading overlay, so LOADING re-shows it and
                // every other status leaves the screen without one.
                hideLoad()

                when (it) {
                    Status.LOADING -> {
                        showLoad("")
                    }

                    Status.NETWORK_ERROR -> {
                        showNetworkError()
                    }

                    // The SUCCESS branch uses navController, which is assigned inside setContent,
                    // so it depends on composition having run first.
                    Status.SUCCESS -> {
                        // Navigate first so the success dialog appears over the printing screen
                        // rather than over the input screen; a reprint (R) is already there.
                        if (navController.currentDestination?.route != GraphNav.REPRINT_PASS_INFO.toString())
                            navController.navigate(GraphNav.REPRINT_PASS_INFO.toString())
                        showDialog(getString(R.string.success), DialogType.SUCCESS)
                    }

                    Status.ERROR -> {
                        // ERROR and ERROR_NO_GATE_PASS both show whatever text the view model
                        // holds in errorMessage at the moment the status arrives.
                        showDialog(reprintPassVM.errorMessage.value)
                    }

                    Status.ERROR_NO_GATE_PASS -> {
                        showDialog(reprintPassVM.errorMessage.value)
                    }

                    Status.EMPTY_RESULT_NO_GATE_PASS -> {
                        showDialog(getString(R.string.empty_result))
                    }

                    // This status starts a reprint, whose own progress comes back through this
                    // same flow, for example LOADING and then SUCCESS.
                    Status.SUCCESS_TICKET -> {
                        reprint()
                    }

                    else -> {}
                }
            }
        }

        setContent {
            TheHomeDepotTheme {
                Surface(color = MaterialTheme.colors.background) {
                    // The controller is stored on the activity so that the status collector and
                    // the click lambdas outside the NavHost can navigate with it.
                    navController = rememberNavController()

                    NavHost(
                        navController = navController,
                        startDestination = GraphNav.SCAN_GATE_PASS.toString()
                    ) {
                        composable(GraphNav.SCAN_GATE_PASS.toString()) {
                            InputOptionView(
                                title = titleCurrent,
                                subTitle = tokenReplacement[TokenReplacementKeys.SCAN_GATE_PASS.tokenName].ifNullOrEmpty {
                                    stringResource(R.string.scan_gate_pass)
                                },
                                clickUser = { launchSettings() },
                                textLabel = tokenReplacement[TokenReplacementKeys.GATE_PASS.tokenName].ifNullOrEmpty {
                                    stringResource(R.string.gate_pass)
                                },
                                textOption = tokenReplacement[TokenReplacementKeys.NO_GATE_PASS.tokenName].ifNullOrEmpty {
                                    stringResource(R.string.no_gate_pass)
                                },
                                textCommandOption = stringResource(R.string.n),
                                keyCodeOption = KeyEvent.KEYCODE_N,
                                clickOption = { navController.navigate(GraphNav.NO_GATE_PASS.toString()) },
                                clickAbort = { abort() },
                                clickContinue = {
                                    reprintPassVM.ticketNumber.value = it
                                    reprint()
                                },
                                onKeyPress = this@ReprintPassActivity,
                                clickState = clickState,
                                clickBack = { back() }
                            )
                        }

                        composable(GraphNav.NO_GATE_PASS.toString()) {
                            TwoInputView(
                                title = titleCurrent,
                                subTitle = tokenReplacement[TokenReplacementKeys.DRIVER_INFO.tokenName].ifNullOrEmpty {
                                    stringResource(R.string.driver_info)
                                },
                                clickUser = { launchSettings() },
                                textLabel1 = tokenReplacement[TokenReplacementKeys.DRIVER_ID.tokenName].ifNullOrEmpty {
                                    stringResource(R.string.driver_id)
                                },
                                textLabel2 = tokenReplacement[TokenReplacementKeys.STATE.tokenName].ifNullOrEmpty {
                                    stringResource(R.string.state)
                                },
                                clickAbort = { abort() },
                                clickContinue = { driverId, state ->
                                    reprintPassVM.loadDriver(
                                        serverUrl, driverId, state,
                                        authSettings.encryptLicense
                                    )
                                },
                                onKeyPress = this@ReprintPassActivity,
                                clickState = clickState,
                                clickBack = { back() }
                            )
                        }

                        composable(GraphNav.REPRINT_PASS_INFO.toString()) {
                            PrintingView(
                                title = tokenReplacement[TokenReplacementKeys.REPRINT.tokenName].ifNullOrEmpty {
                                    stringResource(R.string.reprint)
                                },
                                subTitle = tokenReplacement[TokenReplacementKeys.PRINTING.tokenName].ifNullOrEmpty {
                                    stringResource(R.string.printing)
                                },
                                clickUser = { launchSettings() },
                                textPrint = stringResource(R.string.press_reprint),
                                textOption = tokenReplacement[TokenReplacementKeys.REPRINT.tokenName].ifNullOrEmpty {
                                    stringResource(R.string.reprint)
                                },
                                clickOption = { reprint() },
                                textCommandOption = "R",
                                keyCodeOption = KeyEvent.KEYCODE_R,
                                clickContinue = { finishProcess() },
                                clickState = clickState,
                                clickBack = { back() }
                            )
                        }

                    }

                    // Both overlays are driven by state values, so flipping showDialog or showLoad
                    // from the status collector recomposes them in or out over any route.
                    if (showDialog.value)
                        DialogMessageView(
                            text = txtDialog,
                            textButton = stringResource(R.string.ok),
                            textCommand = stringResource(R.string.enter),
                            type = typeDialog,
                            clickButton = { hideDialog() }
                        )
                    if (showLoad.value)
                        DialogLoadView(txtLoad)
                }
            }
        }
    }

    /**
     * The current settings are fetched once through a callback, and the non-null assertion throws
     * if no settings are stored when reprint runs.
     */
    private fun reprint() {
        Log.d(TAG, "reprint()")
        authSettingsVM.getCurrentSingle {
            reprintPassVM.reprint(serverUrl, it!!.handheldName, it.userName)
        }
    }

    /**
     * Only toString of each value is used, as the NavHost route string.
     */
    enum class GraphNav {
        REPRINT_PASS_INFO, SCAN_GATE_PASS, NO_GATE_PASS
    }

    companion object {
        private const val TAG = "ReprintPassActivity"
        @JvmStatic
        fun launch(context: Context, typeOptionMain: BaseActivity.TypeOptionMain) {
            val intent = Intent(context, ReprintPassActivity::class.java).putExtra(
                "TYPE_OPTION", typeOptionMain.toString()
            )
            context.startActivity(intent)
        }
    }
}
