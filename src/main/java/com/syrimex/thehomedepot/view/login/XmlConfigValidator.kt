/*
 * Callback that receives the values read from a chosen XML config file and asks the view model to
 * check the server URL. If the server is valid, it saves the file at the stored Uri and writes the
 * URL and debug flag on a background dispatcher. The success dialog flag is then raised. If the
 * server is invalid, it raises the invalid-configuration flag instead.
 */
package com.syrimex.thehomedepot.view.login

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.utils.setDebug
import com.syrimex.thehomedepot.utils.setIsAlreadySetConfiguration
import com.syrimex.thehomedepot.utils.setServerUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class XmlConfigValidator(
    private val activity: LoginActivity,
    private val result: Uri
) : (String, String?, String?, Boolean) -> Unit {

    override fun invoke(
        serverUrl: String,
        any: String?,
        macAddress: String?,
        debugMode: Boolean
    ) {
        activity.loginVM.validateServer(serverUrl) { isServerValid ->
            Log.d(LoginActivity.TAG, "isServerValid: $isServerValid")
            activity.hideLoad()
            if (isServerValid) {
                activity.ymsConfigurationUtil.saveConfigFile(activity, result)
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    activity.setServerUrl(serverUrl)
                    activity.setDebug(debugMode)
                    activity.setIsAlreadySetConfiguration(true)
                    // The write to the success dialog state is switched back to the Main
                    // dispatcher after the background settings writes complete.
                    withContext(Dispatchers.Main) {
                        activity.showDialogConfigurationSuccess.value = true
                    }
                }
            } else {
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    activity.showServerConfigFromFileNotValid.value = true
                }
            }
        }
    }
}
