/*
 * Runs the login screen: 200 ms after creation it checks whether a configuration is already
 * stored. If none is stored, it reads an XML file from the app's external files directory.
 * Otherwise it initializes the view model with the saved server URL. The user can also pick an XML
 * file through the system document picker. The Compose content receives this activity and reads
 * the MutableState flags kept here. View model states are collected by OnLoginStateCollector while
 * the activity is started.
 */
package com.syrimex.thehomedepot.view.login

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.utils.YMSConfigurationUtil
import com.syrimex.thehomedepot.utils.extensions.withoutReplayed
import com.syrimex.thehomedepot.utils.getIsAlreadySetConfiguration
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.utils.setServerUrl
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.login.ILoginViewModel.Status
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivity() {
    companion object {
        internal const val TAG = "LoginActivity"
    }

    /**
     * Resolved lazily through Koin; its state flow is collected in onCreate.
     */
    internal val loginVM: ILoginViewModel by viewModel()

    /**
     * Assigned in onCreate before setContent, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var perfomClickXLogin: MutableState<Boolean>
    private lateinit var perfomClickEnterInit: MutableState<Boolean>
    private lateinit var perfomClickEnterLogin: MutableState<Boolean>
    private lateinit var perfomClickEnterSettings: MutableState<Boolean>

    /**
     * Set to LOGIN by attemptToInit and to SERVER_SETTINGS by securityServerSettings.
     */
    internal var nodeCurrent: GraphNav = GraphNav.INIT

    /**
     * Compose state: writing a new value recomposes whatever content reads it, which is how these
     * flags show or hide dialogs.
     */
    internal var showServerAddress: MutableState<Boolean> = mutableStateOf(false)
    internal var showTokenName: MutableState<Boolean> = mutableStateOf(false)
    internal var showTokenNameAdd: MutableState<Boolean> = mutableStateOf(false)
    internal var tokenNameSelect: MutableState<TokenName> = mutableStateOf(TokenName())
    internal var showSecurityServerSettings: MutableState<Boolean> = mutableStateOf(false)

    internal var showDialogSetConfig: MutableState<Boolean> = mutableStateOf(false)
    internal var showDialogHelpToSelectXml: MutableState<Boolean> = mutableStateOf(false)
    internal var showDialogXmlIsNotValid: MutableState<Boolean> = mutableStateOf(false)
    internal var showDialogConfigurationSuccess: MutableState<Boolean> = mutableStateOf(false)

    internal var showServerConfigFromFileNotValid: MutableState<Boolean> = mutableStateOf(false)
    internal var showServerConfigFromFileNotValidInit: MutableState<Boolean> = mutableStateOf(false)
    internal var showDialogXmlIsNotValidInit: MutableState<Boolean> = mutableStateOf(false)
    internal var showDialogXmlFileMissing: MutableState<Boolean> = mutableStateOf(false)

    internal val ymsConfigurationUtil = YMSConfigurationUtil()

    /**
     * Registered in a property initializer so that registration happens before the activity
     * starts, as registerForActivityResult requires.
     */
    private var openXmlConfigResult: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(object : ActivityResultContracts.OpenDocument() {}) { uri ->
            Log.d(TAG, "URI Result $uri")
            // OpenDocument yields null when the picker is cancelled, and then nothing happens.
            uri?.let {
                val loadMessage = getString(R.string.validation_configuration_file)
                showLoad(loadMessage)
                if (ymsConfigurationUtil.isValidXml(this, uri)) {
                    // The server URL and debug mode from the file are kept once the server answers.
                    ymsConfigurationUtil.getConfiguration(XmlConfigValidator(this, uri))
                } else {
                    // On this branch the loader is hidden here before the invalid-file dialog is
                    // shown.
                    hideLoad()
                    showDialogXmlIsNotValid.value = true
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.perfomClickXLogin = mutableStateOf(false)
        this.perfomClickEnterInit = mutableStateOf(false)
        this.perfomClickEnterLogin = mutableStateOf(false)
        this.perfomClickEnterSettings = mutableStateOf(false)

        val version = "0.6.8"
        setContent {
            TheHomeDepotTheme {
                LoginActivityContent(this, version).Content()
            }
        }

        // The coroutine is suspended while the activity is below STARTED and resumes when it
        // starts again.
        lifecycleScope.launchWhenStarted {
            // After recreation the restored back stack holds the login screen, and the main menu
            // was launched.
            loginVM.state.withoutReplayed(savedInstanceState != null, Status.INITIAL_CONFIG_LOADED, Status.SUCCESS)
                .collect(OnLoginStateCollector(this@LoginActivity))
        }

        // Posted on the main looper. isInitialConfigNeeded then reads storage off the main thread
        // and calls back on Main.
        Handler(Looper.getMainLooper()).postDelayed({
            isInitialConfigNeeded { configNeeded ->
                if (configNeeded) {
                    searchXmlConfig()
                } else {
                    attemptToInit()
                }
            }
        }, 200)
    }

    /**
     * If getExternalFilesDir returns null, the template builds the path "null/yms_thd.xml".
     */
    internal fun searchXmlConfig() {
        val filesPath = getExternalFilesDir(null)
        val uri = Uri.fromFile(File("${filesPath?.path}/yms_thd.xml"))
        showLoad()
        // Any exception from validation is treated as a missing file: the loader is hidden, the
        // dialog flag is set, and the early return skips reading the configuration.
        val validXml = try {
            ymsConfigurationUtil.isValidXml(this, uri)
        } catch (e: Exception) {
            Log.e(TAG, "$e")
            hideLoad()
            showDialogXmlFileMissing.value = true
            return
        }
        if (validXml) {
            // The fourth value is the file's DebugMode, kept with the server URL once it answers.
            ymsConfigurationUtil.getConfiguration { url, _, _, debugMode ->
                loginVM.validateServer(url, SearchXmlConfigCallback(this, uri, url, debugMode))
            }
        } else {
            hideLoad()
            showDialogXmlIsNotValidInit.value = true
        }
    }

    /**
     * Checks the stored flag again. If it is set, the node becomes LOGIN and initHH runs with
     * serverUrl; otherwise the dialog asking the user to select an XML file is shown.
     */
    private fun attemptToInit() {
        Log.d(TAG, "attemptToInit()")
        isInitialConfigNeeded {
            if (!it) {
                nodeCurrent = GraphNav.LOGIN
                loginVM.initHH(serverUrl)
            } else {
                showDialogHelpToSelectXml.value = true
            }
        }
    }

    /**
     * Takes only the first value of the stored flag. A null value or an empty flow counts as
     * false, so the callback receives true (configuration needed).
     */
    internal fun isInitialConfigNeeded(callback: (Boolean) -> Unit) {
        lifecycleScope.launch(Dispatchers.Default) {
            val isAlreadySetConfig = getIsAlreadySetConfiguration(this@LoginActivity).firstOrNull() ?: false
            withContext(Dispatchers.Main) {
                callback(!isAlreadySetConfig)
            }
        }
    }

    internal fun pickXMLConfig() {
        Log.d(TAG, "readXMLConfig")
        // The picker offers both common XML MIME types.
        openXmlConfigResult.launch(arrayOf("application/xml", "text/xml"))
    }

    /**
     * The call returns before setServerUrl has run, because the save happens later in the launched
     * coroutine.
     */
    internal fun saveServer(url: String) {
        CoroutineScope(Dispatchers.Main).launch {
            this@LoginActivity.setServerUrl(url)
        }
    }

    /**
     * Constant names double as navigation routes through toString().
     */
    enum class GraphNav {
        INIT,
        LOGIN,
        SERVER_SETTINGS
    }

    /**
     * The entry is compared with a fixed string. On a match the prompt is hidden and the app
     * navigates to the SERVER_SETTINGS route; any other entry shows the invalid-password dialog
     * and leaves the node unchanged.
     */
    internal fun securityServerSettings(pass: String) {
        if (pass == "PASSWORD_PLACEHOLDER") {
            showSecurityServerSettings.value = false
            nodeCurrent = GraphNav.SERVER_SETTINGS
            navController.navigate(GraphNav.SERVER_SETTINGS.toString())
        } else {
            showDialog(getString(R.string.password_invalid))
        }
    }
}
