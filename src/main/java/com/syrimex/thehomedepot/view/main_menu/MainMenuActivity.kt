/*
 * Shows the main menu and turns each button press into either a new gate process or a direct jump
 * to another screen. While the activity is started, the latest non-null AuthSettings from
 * authSettingsVM is kept in authSettings. The six check-in and check-out handlers copy its user
 * name, and for four of them its handheld name, into a fresh model. Each of those handlers follows
 * the same order: newProcess hands back a model, the fields are set, update stores it, and only
 * update's callback opens the next activity. Separately, onStart asks mainMenuVM to load its own
 * auth settings, whose printer name the menu displays.
 */
package com.syrimex.thehomedepot.view.main_menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.lifecycle.lifecycleScope
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckInVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckOutVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IOtherCheckInVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IOtherCheckOutVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckOutVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.ui_compose.ui.MainMenuView
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.assign_printer.AssignPrinterActivity
import com.syrimex.thehomedepot.view.audit.AuditActivity
import com.syrimex.thehomedepot.view.carrier.CarrierActivity
import com.syrimex.thehomedepot.view.driver.DriverActivity
import com.syrimex.thehomedepot.view.gate_pass.GatePassActivity
import com.syrimex.thehomedepot.view.reprint_pass.ReprintPassActivity
import com.syrimex.thehomedepot.view.shipment_lookup.ShipmentLookupActivity
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainMenuActivity : BaseActivity() {

    /**
     * Source of the AuthSettings stream collected in onCreate; it is a different view model from
     * mainMenuVM, which supplies the printer name shown in the menu.
     */
    private val authSettingsVM: IAuthSettingsVM by viewModel()
    /**
     * The check-in and check-out handlers read this. Until a first value arrives from
     * authSettingsVM.current, clicks on those buttons are ignored.
     */
    private lateinit var authSettings: AuthSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // launchWhenStarted suspends this collection while the activity is stopped and resumes it
        // on the next start, so authSettings is only refreshed while the menu is at least started.
        lifecycleScope.launchWhenStarted {
            authSettingsVM.current.collect {
                // Null emissions are skipped, so authSettings keeps the last non-null value
                // instead of being cleared; until the first one arrives, the check-in and
                // check-out handlers return early.
                if (it != null) authSettings = it
            }
        }

        setContent {
            TheHomeDepotTheme {
                Surface(color = MaterialTheme.colors.background) {
                    // Reprint, assign printer and audit open their screens without checking
                    // authSettings. printerName is read from mainMenuVM.authSettings.value when
                    // this content is composed.
                    MainMenuView(
                        clickUser = { launchSettings() },
                        clickTrailerIn = {
                            Log.d(TAG, "clickTrailerIn()")
                            if (!::authSettings.isInitialized) return@MainMenuView

                            trailerCheckInVM.newProcess { model ->
                                model!!.userName = authSettings.userName
                                // The !! above assumes newProcess always passes a model. The
                                // handheld name is copied along with the user name, so the saved
                                // trailer check-in carries both.
                                model.handheldName = authSettings.handheldName
                                // Navigation sits inside update's callback, so
                                // ShipmentLookupActivity opens only after the filled model has
                                // been passed to update, not while the model still lacks the user
                                // fields.
                                trailerCheckInVM.update(model) {
                                    ShipmentLookupActivity.launch(
                                        this,
                                        TypeOptionMain.TRAILER_IN
                                    )
                                }
                            }
                        },
                        clickBobtailIn = {
                            Log.d(TAG, "clickBobtailIn()")
                            if (!::authSettings.isInitialized) return@MainMenuView

                            bobtailCheckInVM.newProcess { model ->
                                model!!.userName = authSettings.userName
                                // Same sequence as the trailer check-in, except that the next
                                // screen is CarrierActivity, opened with a null second argument
                                // and the BOBTAIL_IN option.
                                model.handheldName = authSettings.handheldName
                                bobtailCheckInVM.update(model) {
                                    CarrierActivity.launch(
                                        this,
                                        null,
                                        typeOptionMain = TypeOptionMain.BOBTAIL_IN
                                    )
                                }
                            }
                        },
                        clickOtherIn = {
                            Log.d(TAG, "clickOtherIn()")
                            if (!::authSettings.isInitialized) return@MainMenuView

                            otherCheckInVM.newProcess { model ->
                                model!!.userName = authSettings.userName
                                // On this model the property is spelled handHeldName, unlike
                                // handheldName on the other models; the value still comes from the
                                // same AuthSettings field.
                                model.handHeldName = authSettings.handheldName
                                otherCheckInVM.update(model) {
                                    DriverActivity.launch(
                                        this,
                                        null,
                                        typeOption = TypeOptionMain.OTHER_IN
                                    )
                                }
                            }
                        },
                        clickTrailerOut = {
                            Log.d(TAG, "clickTrailerOut()")
                            if (!::authSettings.isInitialized) return@MainMenuView

                            trailerCheckOutVM.newProcess { model ->
                                model!!.userName = authSettings.userName
                                // Trailer check-out is the only check-out that also records the
                                // handheld name. All three check-outs continue to GatePassActivity
                                // and are told apart there only by typeOptionMain.
                                model.handheldName = authSettings.handheldName
                                trailerCheckOutVM.update(model) {
                                    GatePassActivity.launch(
                                        this,
                                        null,
                                        typeOptionMain = TypeOptionMain.TRAILER_OUT
                                    )
                                }
                            }
                        },
                        clickBobtailOut = {
                            Log.d(TAG, "clickBobtailOut()")
                            if (!::authSettings.isInitialized) return@MainMenuView
                            bobtailCheckOutVM.newProcess { model ->
                                model!!.userName = authSettings.userName
                                // Bobtail check-out sets only userName before calling update; the
                                // handheld name is left as newProcess supplied it.
                                bobtailCheckOutVM.update(model) {
                                    GatePassActivity.launch(
                                        this,
                                        null,
                                        typeOptionMain = TypeOptionMain.BOBTAIL_OUT
                                    )
                                }
                            }
                        },
                        clickOtherOut = {
                            Log.d(TAG, "clickOtherOut()")
                            if (!::authSettings.isInitialized) return@MainMenuView
                            otherCheckOutVM.newProcess { model ->
                                model!!.userName = authSettings.userName
                                // Like bobtail check-out, only userName is set here before the
                                // model is saved and GatePassActivity opens with OTHER_OUT.
                                otherCheckOutVM.update(model) {
                                    GatePassActivity.launch(
                                        this,
                                        null,
                                        typeOptionMain = TypeOptionMain.OTHER_OUT
                                    )
                                }
                            }
                        },
                        clickReprint = {
                            ReprintPassActivity.launch(
                                this,
                                typeOptionMain = TypeOptionMain.REPRINT
                            )
                        },
                        clickAssignPrinter = {
                            AssignPrinterActivity.launch(
                                this,
                                typeOptionMain = TypeOptionMain.ASSIGN_PRINTER
                            )
                        },
                        clickAudit = {
                            startActivity(Intent(this, AuditActivity::class.java))
                        },
                        printerName = mainMenuVM.authSettings.value.printerName,
                        clickState = clickState
                    )
                }
            }
        }

    }

    /**
     * Koin's viewModel delegate resolves each of these lazily on first access and keeps it in this
     * activity's ViewModel store, so the same instance is reused across recompositions and
     * configuration changes.
     */
    val mainMenuVM: IMainMenuVM by viewModel()

    /**
     * One view model per gate flow; each click handler calls newProcess and update only on its own
     * view model.
     */
    val trailerCheckInVM: ITrailerCheckInVM by viewModel()
    val bobtailCheckInVM: IBobtailCheckInVM by viewModel()
    val otherCheckInVM: IOtherCheckInVM by viewModel()
    val trailerCheckOutVM: ITrailerCheckOutVM by viewModel()
    val bobtailCheckOutVM: IBobtailCheckOutVM by viewModel()
    val otherCheckOutVM: IOtherCheckOutVM by viewModel()

    override fun onStart() {
        super.onStart()
        // This runs on every start, including when the user returns from a screen opened here, so
        // mainMenuVM reloads its auth settings each time the menu becomes visible again.
        mainMenuVM.getAuthSettings()
    }

    companion object {
        /**
         * Used as the tag for the Log.d calls made by the click handlers.
         */
        internal const val TAG = "MainMenuActivity"
        @JvmStatic
        fun launch(context: Context) {
            // Opens a new instance of the main menu from the given Context with a plain explicit
            // Intent and no extras.
            context.startActivity(Intent(context, MainMenuActivity::class.java))
        }
    }
}
