/*
 * Persists a server URL and debug flag through the activity's settings helpers, then records that
 * configuration is set.
 */
package com.syrimex.thehomedepot.view.login

import com.syrimex.thehomedepot.utils.setDebug
import com.syrimex.thehomedepot.utils.setIsAlreadySetConfiguration
import com.syrimex.thehomedepot.utils.setServerUrl

internal class ServerConfigSaver(
    private val activity: LoginActivity,
    private val serverUrl: String,
    private val debugMode: Boolean
) {
    suspend fun save() {
        activity.setServerUrl(serverUrl)
        activity.setDebug(debugMode)
        // Written last, so the configured marker is reached only after both settings calls return.
        activity.setIsAlreadySetConfiguration(true)
    }
}
