/*
 * Handles the result of a server validity check on the login screen. It always hides the loading
 * indicator first. Then it starts one of two search coroutines on the Default dispatcher inside
 * the activity's lifecycle scope, chosen by whether the server was valid.
 */
package com.syrimex.thehomedepot.view.login

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SearchXmlConfigCallback(
    private val activity: LoginActivity,
    private val uriXml: Uri,
    private val serverUrl: String,
    private val debugMode: Boolean
) : (Boolean) -> Unit {

    override fun invoke(isServerValid: Boolean) {
        activity.hideLoad()
        Log.d(LoginActivity.TAG, "isServerValid: $isServerValid")
        if (isServerValid) {
            // The config file is saved before the coroutine launches, so the valid-server search
            // starts only after saveConfigFile returns.
            activity.ymsConfigurationUtil.saveConfigFile(activity,uriXml)
            activity.lifecycleScope.launch(
                Dispatchers.Default,
                block = searchXmlConfigServerValid(activity,serverUrl,debugMode)
            )
        } else {
            // An invalid server saves nothing and only starts the invalid-server search.
            activity.lifecycleScope.launch(
                Dispatchers.Default,
                block = searchXmlConfigServerInvalid(activity)
            )
        }
    }
}
