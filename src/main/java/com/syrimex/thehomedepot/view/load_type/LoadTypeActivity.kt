/*
 * Collects a load type for the current trailer check-in across two Compose screens: a prefix input
 * screen and a selection list. Continuing on the prefix screen asks loadTypeVM to load matching
 * load types. A collector on loadTypeVM.status turns each status into a loading overlay, an error
 * dialog, or navigation to the list. Picking an entry saves the load status and empty flag into
 * the current check-in record through trailerCheckInVM. Once that update calls back, the activity
 * opens the Seal, Concern or Vendor activity. navController is only assigned inside setContent, so
 * navigating on SUCCESS relies on composition having already run.
 */
package com.syrimex.thehomedepot.view.load_type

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
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.ui_compose.ui.DialogLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.concern.ConcernActivity
import com.syrimex.thehomedepot.view.load_type.ILoadTypeVM.Status
import com.syrimex.thehomedepot.view.seal.SealActivity
import com.syrimex.thehomedepot.view.vendor.VendorActivity
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Select the Load Type.
 */
class LoadTypeActivity : BaseActivity() {

    /**
     * Route names for the NavHost; toString yields "PREFIX" and "SELECT", which are used both to
     * declare and to navigate to the routes.
     */
    private enum class GraphNav { PREFIX, SELECT }

    private val loadTypeVM: ILoadTypeVM by viewModel()
    private val trailerCheckInVM: ITrailerCheckInVM by viewModel()

    /**
     * Trailer number shown in the header of both screens; it starts empty and is filled later from
     * the current check-in, and being Compose state makes the screens recompose when it arrives.
     */
    val trailerNumberState = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getTypeOptionMain(intent)

        // launchWhenStarted suspends this collection while the activity is below STARTED, so
        // dialogs and navigation are not triggered in the background.
        lifecycleScope.launchWhenStarted {
            // Every status first hides the loading overlay, so a finished request clears it and
            // only LOADING shows it again.
            loadTypeVM.status.collect { status ->
                hideLoad()

                when(status) {
                    Status.LOADING -> showLoad()
                    Status.NETWORK_ERROR -> showNetworkError()
                    Status.ERROR_MESSAGE -> showDialog(loadTypeVM.errorMessage.value)
                    Status.EMPTY_LIST -> showDialog(getString(R.string.no_load_type_found))
                    // The list screen reads loadTypes when it composes, so the view model is
                    // expected to have filled it before reporting SUCCESS.
                    Status.SUCCESS -> navController.navigate(GraphNav.SELECT.toString())

                    else -> {}
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // Reads the current check-in record once and copies its trailer number into the shared
            // state.
            trailerCheckInVM.getCurrentSingle {
                trailerNumberState.value = it.trailer
            }
        }

        setContent {
            TheHomeDepotTheme {
                Surface(color = MaterialTheme.colors.background) {
                    // The controller is created inside composition and kept by remember across
                    // recompositions; the status collector uses this same field to navigate.
                    navController = rememberNavController()

                    // The flow always starts at the prefix input and only reaches SELECT through a
                    // SUCCESS status.
                    NavHost(navController = navController, startDestination = GraphNav.PREFIX.toString()) {
                        composable(route = GraphNav.PREFIX.toString()) {
                            // Each label uses the token replacement text when present and
                            // non-empty, otherwise the string resource; continuing sends the typed
                            // prefix with serverUrl and tokenNames to the load request.
                            InputView(
                                title = tokenReplacement[TokenReplacementKeys.LOAD_STATUS.tokenName]
                                    .ifNullOrEmpty { stringResource(R.string.load_type) },
                                subTitle = (tokenReplacement[TokenReplacementKeys.LOAD_STATUS.tokenName]
                                    .ifNullOrEmpty { stringResource(R.string.load_type) }) +
                                            " " + stringResource(R.string.prefix),
                                textNumber = trailerNumberState.value,
                                textLabel = tokenReplacement[TokenReplacementKeys.ENTER_FIRST_LETTER.tokenName]
                                    .ifNullOrEmpty { stringResource(R.string.enter_first_letters) },
                                clickUser = { launchSettings() },
                                clickAbort = { abort() },
                                clickContinue = { txt -> loadTypeVM.loadLoadTypes(serverUrl, txt, tokenNames) },
                                onKeyPress = this@LoadTypeActivity,
                                clickState = clickState,
                                clickBack = { back() },
                            )
                        }

                        composable(route = GraphNav.SELECT.toString()) {
                            // The index a user picks here indexes into the same loadTypes list in
                            // selectOption, so the list must not change between display and
                            // selection.
                            ListSelectView(
                                title = tokenReplacement[TokenReplacementKeys.LOAD_STATUS.tokenName]
                                    .ifNullOrEmpty { stringResource(R.string.load_type) },
                                subTitle = stringResource(R.string.select) + " " +
                                        (tokenReplacement[TokenReplacementKeys.SELECT_LOAD_TYPE.tokenName]
                                            .ifNullOrEmpty { stringResource(R.string.load_type) }),
                                textNumber = trailerNumberState.value,
                                listData = loadTypeVM.loadTypes.value,
                                clickUser = { launchSettings() },
                                clickOption = { index -> selectOption(index) },
                                clickAbort = { abort() },
                                clickBack = { back() },
                                onKeyPress = this@LoadTypeActivity,
                                clickState = clickState,
                            )
                        }
                    }

                    // The message dialog stays visible while showDialog is true, and its button
                    // calls hideDialog to dismiss it.
                    if(showDialog.value) {
                        DialogMessageView(
                            text = txtDialog,
                            textButton = stringResource(R.string.ok),
                            textCommand = stringResource(R.string.enter),
                            type = typeDialog,
                            clickButton = { hideDialog() },
                        )
                    }

                    // The loading overlay follows showLoad, which the status collector switches on
                    // for LOADING and off for every other status.
                    if(showLoad.value) {
                        DialogLoadView(
                            text = txtLoad,
                        )
                    }
                }
            }
        }
    }

    fun selectOption(index: Int) {
        Log.d(TAG, "selectOption() index=$index")
        // The index must lie inside loadTypes, or the lookup throws; the chosen item's text1
        // becomes the selected load type.
        loadTypeVM.loadType.value = loadTypeVM.loadTypes.value[index].text1

        trailerCheckInVM.getCurrentSingle {

            it.loadStatus = loadTypeVM.loadType.value

            // The match ignores case, and the empty flag follows the selected load type.
            it.isEmpty = loadTypeVM.loadType.value.equals("Empty", true)

            // Navigation waits for the update callback. "Unknown" (any case) leads to
            // SealActivity, "Empty" to ConcernActivity, and anything else to VendorActivity, with
            // each receiving resultOperation and typeOptionMain. For example, choosing "EMPTY"
            // stores isEmpty true and opens ConcernActivity.
            trailerCheckInVM.update(it) {
                if (loadTypeVM.loadType.value.equals("Unknown", true)) {
                    SealActivity.launch(this, resultOperation, typeOptionMain)

                } else if (it.loadStatus.equals("Empty", true)) {
                    ConcernActivity.launch(
                        this,
                        resultOperation,
                        typeOptionMain
                    )

                } else
                    VendorActivity.launch(this, resultOperation, typeOptionMain)
            }
        }
    }

    companion object {
        private const val TAG = "LoadTypeActivity"
        @JvmStatic
        fun launch(
            context: Context,
            operationLauncher: ActivityResultLauncher<Intent>,
            typeOptionMain: TypeOptionMain,
        ) {
            // Starting through the result launcher lets the caller receive this activity's result,
            // and the option is passed as its string form under the "TYPE_OPTION" extra.
            operationLauncher.launch(
                Intent(context, LoadTypeActivity::class.java)
                    .putExtra("TYPE_OPTION", typeOptionMain.toString())
            )
        }
    }
}
