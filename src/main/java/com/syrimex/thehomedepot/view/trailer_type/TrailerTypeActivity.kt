/*
 * Runs the trailer type step of a trailer check-in. The screen is built with Compose and has two
 * navigation routes: one lists the trailer types and the other is a form for adding a new type.
 * Several coroutines start once the activity is started. They mirror the current check-in record
 * into trailerTypeVM, load the type list, and show the trailer number. One of them collects
 * trailerTypeVM.status, which drives everything else: loading and error dialogs, reloading the
 * list after an add, and opening the seal, load type or concern screen. Before any of those
 * screens opens, the chosen type is written back into the check-in record.
 */
package com.syrimex.thehomedepot.view.trailer_type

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
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.ui_compose.ui.DialogLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView
import com.syrimex.thehomedepot.ui_compose.ui.DialogType
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.concern.ConcernActivity
import com.syrimex.thehomedepot.view.load_type.LoadTypeActivity
import com.syrimex.thehomedepot.view.seal.SealActivity
import com.syrimex.thehomedepot.view.trailer_type.ITrailerTypeVM.Status
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrailerTypeActivity : BaseActivity() {


    private val authSettingsVM: IAuthSettingsVM by viewModel()
    /**
     * Holds the latest value emitted by authSettingsVM.current. It stays null until the first
     * emission arrives.
     */
    internal var authSettings: AuthSettings? = null

    internal val trailerTypeVM: ITrailerTypeVM by viewModel()
    private val trailerCheckInVM: ITrailerCheckInVM by viewModel()


    /**
     * Compose state, so the trailer number shown on both routes updates once the check-in record
     * is read. It is an empty string until then.
     */
    internal val trailerNumberState = mutableStateOf("")

    /**
     * Route names for the NavHost, taken from toString(). SELECT is the start destination and NEW
     * is the add form.
     */
    enum class GraphNav {
        SELECT,
        NEW
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called before any coroutine or composition starts. launch below passes the option in the
        // TYPE_OPTION extra.
        getTypeOptionMain(intent)

        lifecycleScope.launchWhenStarted {
            // Keeps authSettings current for as long as the activity is started.
            authSettingsVM.current.collect { settings ->
                authSettings = settings
            }
        }

        lifecycleScope.launchWhenStarted {
            // filterNotNull skips null emissions. Each non-null record copies isEmpty, psa,
            // liveLoad and loadStatus into trailerTypeVM, so the view model works from the
            // check-in's current values.
            trailerCheckInVM.current.filterNotNull().collect { _trailerCheckIn ->
                trailerTypeVM.isEmpty.value = _trailerCheckIn.isEmpty

                trailerTypeVM.psa.value = _trailerCheckIn.psa
                trailerTypeVM.liveLoad.value = _trailerCheckIn.liveLoad
                trailerTypeVM.loadStatus.value = _trailerCheckIn.loadStatus
            }
        }


        lifecycleScope.launchWhenStarted {
            // Initial load of the list. The same call runs again after a new type is added
            // successfully.
            trailerTypeVM.loadTypes(serverUrl, tokenNames)
        }

        lifecycleScope.launchWhenStarted {
            // Reads the check-in record once and shows its trailer number.
            trailerCheckInVM.getCurrentSingle {
                trailerNumberState.value = it.trailer
            }
        }


        lifecycleScope.launchWhenStarted {

            // hideLoad runs first for every status, so any spinner is dismissed before the new
            // status is handled. For example, LOADING followed by EMPTY_LIST shows the spinner and
            // then replaces it with the "no trailer types" dialog. Statuses not listed fall
            // through to the empty else branch.
            trailerTypeVM.status.collect { _status ->
                Log.d(TAG, "trailerTypeVM.status ${_status.name}")

                hideLoad()

                when (_status) {

                    Status.LOADING -> showLoad()

                    Status.ERROR_MESSAGE -> showDialog(trailerTypeVM.errorMessage.value)
                    Status.NETWORK_ERROR -> showNetworkError()
                    Status.EMPTY_LIST -> showDialog(getString(R.string.no_trailer_types_found))


                    // Reloads the list so it includes the new type. Popping to SELECT with
                    // inclusive = false removes the NEW form and keeps the list screen.
                    Status.SUCCESS_ADD_TRAILER_TYPE -> {
                        trailerTypeVM.loadTypes(serverUrl, tokenNames)
                        navController.popBackStack(GraphNav.SELECT.toString(), inclusive = false)
                    }

                    Status.ERROR_ADD_TRAILER_TYPE -> showDialog(
                        trailerTypeVM.errorMessage.value,
                        type = DialogType.ERROR
                    )

                    // These three statuses end this step. Each one goes through a method that
                    // saves the selection into the check-in record before leaving.
                    Status.INSPECTION -> goToInspection()

                    Status.LOAD_STATUS -> goToLoadStatus()

                    Status.SEAL_CHECK -> goToSealCheck()

                    else -> {}
                }
            }
        }


        setContent {
            TheHomeDepotTheme {
                // A surface container using the 'background' color from the theme
                Surface(color = MaterialTheme.colors.background) {
                    // The controller is created inside composition and stored where the status
                    // collector's popBackStack call can reach it.
                    navController = rememberNavController()

                    NavHost(
                        navController = navController,
                        startDestination = GraphNav.SELECT.toString()
                    ) {

                        // List route. Tapping a row passes its index to
                        // trailerTypeVM.selectTypeIndex, and the view model's status then decides
                        // the next step. Ctrl + N, matched by KEYCODE_N, opens the NEW route. Each
                        // label uses the token replacement text when it is non-empty and the
                        // string resource otherwise.
                        composable(route = GraphNav.SELECT.toString()) {
                            ListSelectView(
                                title = titleCurrent,
                                subTitle = ifNullOrEmpty(tokenReplacement[TokenReplacementKeys.TRAILER_TYPE.tokenName]) {
                                    stringResource(
                                        R.string.trailer_type
                                    )
                                },
                                textNumber = trailerNumberState.value,
                                listData = trailerTypeVM.trailerTypes.value,
                                clickUser = { launchSettings() },
                                clickOption = { trailerTypeVM.selectTypeIndex(index = it) },
                                clickAbort = { abort() },
                                clickBack = { back() },
                                textOtherOption = ifNullOrEmpty(tokenReplacement[TokenReplacementKeys.NEW_TRAILER_TYPE.tokenName]) {
                                    stringResource(R.string.new_trailer_type)
                                },
                                textCommandOtherOption = "Ctrl + N",
                                keyCodeOtherOption = KeyEvent.KEYCODE_N,
                                clickOtherOption = { navController.navigate(GraphNav.NEW.toString()) },
                                clickState = clickState,
                                onKeyPress = this@TrailerTypeActivity
                            )
                        }

                        // Form route for a new trailer type. Empty input is ignored. A non-empty
                        // value goes to addNewTrailerType, and the outcome arrives through the
                        // status collector as SUCCESS_ADD_TRAILER_TYPE or ERROR_ADD_TRAILER_TYPE.
                        // The trailing lambda goes back.
                        composable(route = GraphNav.NEW.toString()) {
                            InputView(
                                title = titleCurrent,
                                subTitle = ifNullOrEmpty(tokenReplacement[TokenReplacementKeys.NEW_TRAILER_TYPE.tokenName]) {
                                    stringResource(
                                        R.string.new_trailer_type
                                    )
                                },
                                textNumber = trailerNumberState.value,
                                clickUser = { launchSettings() },
                                textLabel = ifNullOrEmpty(tokenReplacement[TokenReplacementKeys.TRAILER_TYPE.tokenName]) {
                                    stringResource(
                                        R.string.trailer_type
                                    )
                                },
                                clickAbort = { abort() },
                                clickContinue = { trailerType ->
                                    if (trailerType.isNotEmpty()) {
                                        trailerTypeVM.addNewTrailerType(
                                            serverUrl = serverUrl,
                                            trailerType = trailerType
                                        )
                                    }
                                },
                                onKeyPress = this@TrailerTypeActivity,
                                clickState = clickState
                            ) { back() }
                        }


                    }

                    // Both dialogs are drawn after the NavHost inside the same Surface, so they
                    // appear over whichever route is showing.
                    if (showDialog.value)
                        DialogMessageView(
                            txtDialog,
                            stringResource(R.string.ok),
                            stringResource(R.string.enter),
                            typeDialog,
                            { hideDialog() }
                        )

                    if (showLoad.value)
                        DialogLoadView(text = txtLoad)


                }
            }
        }
    }

    /**
     * Reads the check-in, sets its trailer type and saves it. Only after the update completes does
     * it reset the status and open SealActivity. The next screen therefore sees the saved type,
     * and the status is reset before the next screen opens.
     */
    private fun goToSealCheck() {
        Log.d(TAG, "goToSealCheck()")
        trailerCheckInVM.getCurrentSingle { trailerCheckIn ->
            trailerCheckIn.trailerType = trailerTypeVM.trailerType.value

            trailerCheckInVM.update(trailerCheckIn) {

                trailerTypeVM.resetStatus()

                SealActivity.launch(this, resultOperation, typeOptionMain)
            }

        }
    }

    /**
     * Same sequence as goToSealCheck, but it opens LoadTypeActivity.
     */
    private fun goToLoadStatus() {
        Log.d(TAG, "goToLoadStatus()")
        trailerCheckInVM.getCurrentSingle { trailerCheckIn ->
            trailerCheckIn.trailerType = trailerTypeVM.trailerType.value

            trailerCheckInVM.update(trailerCheckIn) {

                trailerTypeVM.resetStatus()

                LoadTypeActivity.launch(this, resultOperation, typeOptionMain)
            }

        }
    }

    /**
     * Unlike the other two navigation methods, this one also copies liveLoad and loadStatus from
     * trailerTypeVM into the record before saving. It then opens ConcernActivity.
     */
    private fun goToInspection() {
        Log.d(TAG, "goToInspection()")
        trailerCheckInVM.getCurrentSingle { trailerCheckIn ->
            trailerCheckIn.trailerType = trailerTypeVM.trailerType.value
            trailerCheckIn.liveLoad = trailerTypeVM.liveLoad.value
            trailerCheckIn.loadStatus = trailerTypeVM.loadStatus.value

            trailerCheckInVM.update(trailerCheckIn) {
                trailerTypeVM.resetStatus()

                ConcernActivity.launch(this, resultOperation, typeOptionMain)

            }

        }
    }

    companion object {
        const val TAG = "TrailerTypeActivity"

        /**
         * Starts this activity through the caller's result launcher, so the result goes back to
         * the caller's callback. The option is sent as its toString() text under the TYPE_OPTION
         * key.
         */
        @JvmStatic
        fun launch(
            context: Context,
            operationLauncher: ActivityResultLauncher<Intent>,
            typeOptionMain: TypeOptionMain
        ) {
            operationLauncher.launch(
                Intent(
                    context,
                    TrailerTypeActivity::class.java
                ).putExtra("TYPE_OPTION", typeOptionMain.toString())
            )
        }

    }
}
