/*
 * Loads a list of brokers through an injected view model, shows it in a Compose selection list,
 * and returns the chosen broker's text to the caller as an activity result. onCreate reads the
 * launch option, starts the load and a status collector once the activity is started, then builds
 * the UI. Dialogs and a loading overlay follow the status values. Selecting a row stores its text
 * in the view model, sets RESULT_OK with that text under DATA_BROKER_SELECTED, and finishes.
 */
package com.syrimex.thehomedepot.view.broker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.ui_compose.ui.DialogLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrokerActivity: BaseActivity() {

    companion object {
        private const val TAG = "BrokerActivity"
        /**
         * Key of the result extra that holds the selected broker's text; callers read it from the
         * returned intent.
         */
        const val DATA_BROKER_SELECTED = "DATA_BROKER_SELECTED"

        /**
         * Starts the activity through the caller's launcher, so the selection arrives in that
         * launcher's result callback; the option travels as its string form under "TYPE_OPTION".
         */
        @JvmStatic
        fun launchSingle(
            context: Context,
            operationLauncher: ActivityResultLauncher<Intent>,
            typeOptionMain: BaseActivity.TypeOptionMain
        ) {
            operationLauncher.launch(
                Intent(context,BrokerActivity::class.java)
                    .putExtra("TYPE_OPTION",typeOptionMain.toString())
            )
        }
    }

    val brokerVM: IBrokerVM by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the option that launchSingle put on the launching intent.
        getTypeOptionMain(intent)

        // The load runs in its own coroutine because the collector below suspends for as long as
        // status keeps emitting, so the two would not run in sequence inside one block.
        lifecycleScope.launchWhenStarted {
            brokerVM.loadBrokers(serverUrl,tokenNames)
        }
        lifecycleScope.launchWhenStarted {
            brokerVM.status.collect{
                // The overlay from the previous status is cleared first, so LOADING shows it again
                // and every other status leaves it hidden; unlisted statuses do nothing further.
                hideLoad()
                when(it) {
                    IBrokerVM.Status.LOADING -> showLoad()
                    IBrokerVM.Status.EMPTY_LIST -> showDialog(getString(R.string.no_broker_found))
                    IBrokerVM.Status.NETWORK_ERROR -> showNetworkError()
                    // For ERROR_MESSAGE, the text is kept separately in errorMessage and is read
                    // when the status arrives.
                    IBrokerVM.Status.ERROR_MESSAGE -> showDialog(brokerVM.errorMessage.value)
                    else -> {}
                }
            }
        }
        setContent {
            TheHomeDepotTheme() {
                // A surface container using the 'background' color from the theme
                Surface(color = MaterialTheme.colors.background) {
                    ListSelectView(
                        title = titleCurrent,
                        subTitle = stringResource(id = R.string.select) + " " + (tokenReplacement[
                                TokenReplacementKeys.CUSTOM17.tokenName])
                            .ifNullOrEmpty { stringResource(R.string.broker) },
                        listData = brokerVM.brokers.value,
                        clickUser = { launchSettings() },
                        clickOption = { selectOptionBroker(it) },
                        clickAbort = { abort() },
                        clickBack = { back() },
                        clickState = clickState,
                        typeList = TypeList.SIMPLE,
                        onKeyPress = this
                    )

                    // showDialog and showLoad are read on each composition, so the overlays follow
                    // whatever the status handler last set.
                    if (showDialog.value){
                        DialogMessageView(
                            txtDialog,
                            stringResource(id = R.string.ok),
                            stringResource(id = R.string.enter),
                            typeDialog,
                            { hideDialog() }
                        )
                    }
                    if (showLoad.value){
                        DialogLoadView(text = txtLoad)
                    }
                }
            }
        }
    }

    fun selectOptionBroker(index: Int) {
        Log.d(TAG,"selectOptionBroker() index=$index")
        // The index is the position of the clicked row in brokers.value, and only that entry's
        // text1 is kept as the selection.
        brokerVM.brokerSelected.value = brokerVM.brokers.value[index].text1
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(
                DATA_BROKER_SELECTED,
                brokerVM.brokerSelected.value
            )
        )
        // Finishing delivers the result set above to the caller's launcher callback.
        finish()
    }

}
