/*
 * Shows one screen listing printers and sends the chosen printer, with the handheld name from the
 * auth settings, to the assign-printer view model. While the activity is started, two coroutines
 * run: one keeps the latest non-null auth settings, and the other turns each view model status
 * into a loading overlay or a dialog. The Compose tree holds a NavHost with a single route for the
 * list, plus dialog and loading overlays that follow flags from BaseActivity. Printers load after
 * the content is set, after a short delay on the main looper. When the user confirms a success
 * dialog, the activity closes.
 */
package com.syrimex.thehomedepot.view.assign_printer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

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
import com.syrimex.thehomedepot.ui_compose.ui.DialogType
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull

import org.koin.androidx.viewmodel.ext.android.viewModel

class AssignPrinterActivity : BaseActivity() {

    /**
     * Each entry's toString() is used as a route string, and OPTIONS is both the start destination
     * and the only composable route.
     */
    enum class GraphNav {
        OPTIONS
    }

    private val authSettingsVM: IAuthSettingsVM by viewModel<IAuthSettingsVM>()
    /**
     * Set only by the collector below and never cleared, so it stays uninitialized until the auth
     * settings flow gives its first non-null value.
     */
    lateinit var authSettings: AuthSettings
    val assignPrinterVm: IAssignPrinterVM by viewModel<IAssignPrinterVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getTypeOptionMain(intent)

        // launchWhenStarted pauses collection while the activity is stopped and continues it once
        // the activity is started again.
        lifecycleScope.launchWhenStarted {
            authSettingsVM.current.filterNotNull().collect {
                authSettings = it
            }
        }

        lifecycleScope.launchWhenStarted {
            assignPrinterVm.status.collect {
                // hideLoad runs for every status, so a new status always clears the earlier
                // loading overlay, and LOADING shows it again right away. Statuses not listed only
                // get this hide.
                hideLoad()
                when (it) {
                    IAssignPrinterVM.Status.LOADING -> showLoad()
                    IAssignPrinterVM.Status.NETWORK_ERROR -> showNetworkError()
                    IAssignPrinterVM.Status.NOT_FOUND_PRINTERS -> showDialog(getString(R.string.printers_not_found))
                    IAssignPrinterVM.Status.ASSIGNED_PRINTER -> showDialog(getString(R.string.success), DialogType.SUCCESS)
                    // errorMessage is read when this status arrives, so the dialog shows the
                    // message the view model held at that moment.
                    IAssignPrinterVM.Status.NOT_ASSIGNED_PRINTER -> showDialog(assignPrinterVm.errorMessage.value, DialogType.ERROR)
                    else -> {}
                }
            }
        }

        setContent {
            TheHomeDepotTheme {
                Surface(
                    color = MaterialTheme.colors.background
                ) {
                    // The controller is assigned inside composition, and NavHost receives it on
                    // the next line.
                    navController = rememberNavController()
                    NavHost(
                        navController = navController,
                        startDestination = GraphNav.OPTIONS.toString()
                    ) {
                        composable(route = GraphNav.OPTIONS.toString()) {
                            ListSelectView(
                                tokenReplacement[TokenReplacementKeys.ASSIGN_PRINTER.tokenName].ifNullOrEmpty {
                                    stringResource(
                                        R.string.assign_printer
                                    )
                                },
                                tokenReplacement[TokenReplacementKeys.SELECT_PRINTER.tokenName].ifNullOrEmpty {
                                    stringResource(
                                        R.string.select_printer
                                    )
                                },
                                listData = assignPrinterVm.printers.value,
                                clickUser = {
                                    launchSettings()
                                },
                                clickOption = {
                                    selectOption(it)
                                },
                                clickAbort = {
                                    abort()
                                },
                                clickBack = {
                                    back()
                                },
                                clickState = clickState,
                                typeList = TypeList.SIMPLE,
                                onKeyPress = this@AssignPrinterActivity
                            )
                        }
                    }
                    // On OK, a SUCCESS dialog goes through successAssignPrinter and closes the
                    // screen. Any other dialog type is only hidden, and the user stays on the
                    // list.
                    if (showDialog.value) {
                        DialogMessageView(
                            text = txtDialog,
                            textButton = stringResource(R.string.ok),
                            textCommand = stringResource(R.string.enter),
                            type = typeDialog,
                            clickButton = {
                                if (typeDialog.value == DialogType.SUCCESS) {
                                    successAssignPrinter()
                                } else
                                    hideDialog()
                            }
                        )
                    }

                    if (showLoad.value) {
                        DialogLoadView(text = txtLoad)
                    }
                }
            }
        }

        // Runs once per onCreate, after setContent, so the list and overlays exist before any
        // status from the load arrives.
        loadPrinters()
    }

    /**
     * Hides the dialog before calling finish, so the success dialog does not stay shown while the
     * activity closes.
     */
    fun successAssignPrinter() {
        Log.d(TAG, "successAssignPrinter()")
        hideDialog()
        finish()
    }

    private fun loadPrinters() {
        Log.d(TAG, "loadPrinters()")
        // The load is posted 200 ms later on the main looper, with the serverUrl read at that
        // time. The Handler is not stored, so nothing in this class removes the posted call.
        Handler(Looper.getMainLooper()).postDelayed({
            assignPrinterVm.loadPrinters(serverUrl = serverUrl)
        }, 200)
    }

    /**
     * A negative index sends an empty printer name; the others read text1 from printers.
     * authSettings must already hold a value from the collector, or this throws
     * UninitializedPropertyAccessException.
     */
    fun selectOption(index: Int) {
        // For example, index 2 sends printers.value[2].text1. An index at or beyond the list size
        // throws instead of sending a request.
        assignPrinterVm.assignPrinter(
            serverUrl = serverUrl,
            printerName = if (index >= 0) assignPrinterVm.printers.value[index].text1 else "",
            handHeldName = authSettings.handheldName
        )
    }

    companion object {
        private const val TAG = "AssignPrinterActivity"

        @JvmStatic
        fun launch(context: Context, typeOptionMain: BaseActivity.TypeOptionMain) = context.startActivity(
            Intent(context, AssignPrinterActivity::class.java).apply {
                // The extra stores the enum's name as a plain string under the "TYPE_OPTION" key.
                putExtra("TYPE_OPTION", typeOptionMain.toString())
            }
        )
    }
}
