/*
 * Runs the driver step of a check-in flow as a Compose screen. It is started with a TYPE_OPTION
 * extra, collects authorization settings, trailer check-in and driver-status flows in coroutines
 * tied to the STARTED state, and draws DriverScreenContent. Its methods move between screens by
 * GraphNav route names and fill dataSummary and dataOptions for the summary screen. clickContinue
 * writes the chosen driver into the trailer, bobtail or other check-in record that matches
 * typeOptionMain, so driverVM.driver must hold the chosen driver before it is called.
 */
package com.syrimex.thehomedepot.view.driver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.lifecycle.lifecycleScope
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.entities.Driver
import com.syrimex.thehomedepot.model.entities.Options
import com.syrimex.thehomedepot.model.entities.PairModel
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckInVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IOtherCheckInVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.utils.THDCipher
import com.syrimex.thehomedepot.utils.extensions.withoutReplayed
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class DriverActivity : BaseActivity() {

    companion object {

        /**
         * Passes typeOption in its string form under the key TYPE_OPTION; when operationLauncher
         * is given the activity is started through it so the caller can receive a result,
         * otherwise with a plain startActivity.
         */
        @JvmStatic
        fun launch(
            context: Context,
            operationLauncher: ActivityResultLauncher<Intent>? = null,
            typeOption: TypeOptionMain
        ) {
            if (operationLauncher != null) {
                operationLauncher.launch(
                    Intent(context, DriverActivity::class.java).putExtra("TYPE_OPTION", typeOption.toString())
                )
            } else
                context.startActivity(
                    Intent(context, DriverActivity::class.java).putExtra("TYPE_OPTION", typeOption.toString())
                )
        }

        /* variable main */
        internal const val TAG = "DriverActivity"
    }

    /**
     * Various graph navigation modes
     */
    enum class GraphNav {

        /**
         * Each entry's default toString, for example "INFO1", is the route string passed to
         * navController.navigate.
         */
        SUFFIX, SELECT, SUMMARY, INFO1, INFO2, LICENCE_PLATE, PURPOSE;
    }

    /**
     * Names the INFO2 field that should take focus, held in nextInfo2Focus.
     */
    enum class Info2Fields {

        FIRST, LAST
    }


    /* view models declarations */
    internal val driverVM: IDriverVM by viewModel()
    private val trailerCheckInVM: ITrailerCheckInVM by viewModel()
    private val bobtailCheckInVM: IBobtailCheckInVM by viewModel()
    private val otherCheckInVM: IOtherCheckInVM by viewModel()
    private val authSettingsVM: IAuthSettingsVM by viewModel()

    /**
     * Null while a new driver is being entered (newDriver clears it); fillDataSummaryAndOptions
     * sets it to the driver shown in the summary.
     */
    internal val driverCurrent = mutableStateOf<Driver?>(null)

    /** Current authorization settings */
    internal lateinit var currentAuthSettings: AuthSettings

    /** Data to show into the DataSummary composable. */
    internal var dataSummary: List<PairModel> = listOf()

    /** Data to set into the Options composable. */
    internal var dataOptions: List<Options> = listOf()

    /** Main screen contents */
    @ExperimentalAnimationApi
    @ExperimentalMaterialApi
    @ExperimentalComposeUiApi
    @ExperimentalUnitApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* get type option start activity */
        getTypeOptionMain(intent)

        /* observe current preferences changes */
        lifecycleScope.launchWhenStarted {
            // This flow is collected twice, here and below with AuthSettingsCollector; each launch
            // runs its own collection, and launchWhenStarted suspends both while the activity is
            // below STARTED.
            authSettingsVM.current.collect(CipherSettingsCollector())
        }

        lifecycleScope.launchWhenStarted {
            trailerCheckInVM.current.collect(TrailerCheckInCollector(this@DriverActivity))
        }

        lifecycleScope.launchWhenStarted {
            authSettingsVM.current.collect(AuthSettingsCollector(this@DriverActivity))
        }

        /* take actions according to driver status */
        lifecycleScope.launchWhenStarted {
            // The first argument is true only when the activity is recreated from saved state; it
            // goes to withoutReplayed together with the two success statuses and PURPOSE_LOADED.
            driverVM.status.withoutReplayed(
                savedInstanceState != null,
                IDriverVM.Status.SUCCESS_SINGLE, IDriverVM.Status.SUCCESS_MULTIPLE, IDriverVM.Status.PURPOSE_LOADED
            ).collect(DriverStatusCollector(this@DriverActivity))
        }

        /* initialize our composition with the activity content */
        setContent {
            TheHomeDepotTheme {
                // DriverScreenContent is built with this activity and then invoked as the
                // composable content.
                DriverScreenContent(this@DriverActivity)()
            }
        }


    }

    /**
     * Check for driver identifier in the database
     *
     * @param licencePlate from trailer check in
     */
    internal fun searchLicensePlateNumber(licencePlate: String) {
        Log.d(TAG, "searchLicensePlateNumber() licencePlate=$licencePlate")
        // The plate is stored in the view model before loadPurpose runs with serverUrl.
        driverVM.licensePlate.value = licencePlate
        /* validate and load licence purpose */
        driverVM.loadPurpose(serverUrl)
    }

    internal fun selectOptionPurpose(index: Int) {
        Log.d(TAG, "selectOptionPurpose $index")
        // index must lie within purposeList, or the list lookup throws IndexOutOfBoundsException;
        // the chosen purpose is then copied with the plate into the current other check-in.
        driverVM.purpose.value = driverVM.purposeList.value[index].purpose

        /* update database */
        otherCheckInVM.getCurrentSingle { currentCheckIn ->
            currentCheckIn.licensePlate = driverVM.licensePlate.value
            currentCheckIn.purpose = driverVM.purpose.value
            otherCheckInVM.update(currentCheckIn, SelectOptionPurposeCallback(this))
        }
    }

    internal fun newDriver() {
        Log.d(TAG, "newDriver()")

        // Clearing driverCurrent and starting from an empty Driver lets INFO1 begin with blank
        // data instead of a previously selected driver.
        driverCurrent.value = null
        driverVM.driver.value = Driver()

        navController.navigate(GraphNav.INFO1.toString())

    }

    /**
     * A blocked driver only gets the prohibition dialog and nothing is saved; otherwise the dialog
     * is hidden and the driver's fields are written into the current check-in record for
     * typeOptionMain.
     */
    internal fun clickContinue() {
        Log.d(TAG, "clickContinue()")

        /* Is driver blocked ? */
        if (driverVM.driver.value.isBlocked) {
            /* if driver is blocked then showDialog */
            this@DriverActivity.showDialog(getString(R.string.driver_is_prohibited_from_entering_the_yard))

        } else {

            hideDialog()

            Log.d(TAG, "typeOptionMain= $typeOptionMain")

            /* update the current check in with the selected driver */
            when (typeOptionMain) {
                // The trailer record stores the driver id in driverID, while the bobtail and other
                // branches store it in license; every branch also stores the id encrypted by
                // THDCipher in encryptLicense.
                TypeOptionMain.TRAILER_IN -> {
                    trailerCheckInVM.getCurrentSingle { currentCheckIn ->

                        Log.d(
                            TAG,
                            "trailerCheckInVM.getCurrentSingle() = $currentCheckIn"
                        )

                        /* assign current driver values */
                        currentCheckIn.driverID = driverVM.driver.value.id
                        currentCheckIn.state = driverVM.driver.value.state
                        currentCheckIn.firstName = driverVM.driver.value.firstName
                        currentCheckIn.lastName = driverVM.driver.value.lastName
                        currentCheckIn.tractor = driverVM.driver.value.country
                        currentCheckIn.encryptLicense = THDCipher.encrypt(driverVM.driver.value.id)

                        /* update database */
                        trailerCheckInVM.update(
                            currentCheckIn,
                            DriverClickContinueTractorFirst(this@DriverActivity)
                        )
                    }
                }

                TypeOptionMain.BOBTAIL_IN -> {
                    bobtailCheckInVM.getCurrentSingle { currentCheckIn ->
                        currentCheckIn.state = driverVM.driver.value.state
                        currentCheckIn.firstName = driverVM.driver.value.firstName
                        currentCheckIn.lastName = driverVM.driver.value.lastName
                        currentCheckIn.license = driverVM.driver.value.id
                        currentCheckIn.tractor = driverVM.driver.value.country
                        currentCheckIn.encryptLicense = THDCipher.encrypt(driverVM.driver.value.id)

                        bobtailCheckInVM.update(
                            currentCheckIn,
                            DriverClickContinueTractorSecond(this@DriverActivity)
                        )
                    }
                }

                TypeOptionMain.OTHER_IN -> {
                    otherCheckInVM.getCurrentSingle { currentCheckIn ->
                        currentCheckIn.license = driverVM.driver.value.id
                        currentCheckIn.state = driverVM.driver.value.state
                        currentCheckIn.firstName = driverVM.driver.value.firstName
                        currentCheckIn.lastName = driverVM.driver.value.lastName
                        currentCheckIn.encryptLicense = THDCipher.encrypt(driverVM.driver.value.id)

                        otherCheckInVM.update(
                            currentCheckIn,
                            DriverClickContinueLicencePlate(this@DriverActivity)
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Builds two summary pairs (driver id, state) and two options (first name, last name) bound to
     * KEYCODE_A and KEYCODE_B, replacing the previous lists.
     */
    internal fun fillDataSummaryAndOptions(driver: Driver) {

        driverCurrent.value = driver


        dataSummary = listOf(
            PairModel(getString(R.string.driver_id), driver.id),
            PairModel(getString(R.string.state), driver.state)
        )

        dataOptions = listOf(
            Options(
                getString(R.string.first),
                driver.firstName,
                getString(R.string.a),
                KeyEvent.KEYCODE_A,
            ),
            Options(
                getString(R.string.last),
                driver.lastName,
                getString(R.string.b),
                KeyEvent.KEYCODE_B
            )
        )

    }

    /**
     * index selects from drivers; for example index 1 makes the second driver current, fills the
     * summary from it and opens SUMMARY, and an index beyond the list throws.
     */
    internal fun selectOption(index: Int) {
        Log.d(TAG, "selectOption() index=$index")
        driverVM.driver.value = driverVM.drivers.value[index]

        fillDataSummaryAndOptions(driverVM.drivers.value[index])

        navController.navigate(GraphNav.SUMMARY.toString())

    }

    /**
     * Read when INFO2 is shown to decide which field gets focus.
     */
    internal var nextInfo2Focus = Info2Fields.FIRST

    internal fun nextDriverInfo() {
        Log.d(TAG, "nextDriverInfo()")

        // Reset to FIRST on every visit so INFO2 always opens on the first field, whatever was
        // focused before.
        nextInfo2Focus = Info2Fields.FIRST

        navController.navigate(GraphNav.INFO2.toString())
    }

    internal fun finishDriverInfo() {
        Log.d(TAG, "finishDriverInfo()")

        // The summary is built from whatever driverVM.driver holds at this point, for example the
        // Driver created by newDriver.
        fillDataSummaryAndOptions(driverVM.driver.value)

        navController.navigate(GraphNav.SUMMARY.toString())
    }

}
