package com.syrimex.thehomedepot.view.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The server from yms_thd.xml answered: keeps its URL and debug mode, marks the configuration
 * done and shows the success dialog.
 */
internal fun searchXmlConfigServerValid(
    activity: LoginActivity,
    serverUrl: String,
    debugMode: Boolean
): suspend CoroutineScope.() -> Unit = {
    ServerConfigSaver(activity, serverUrl, debugMode).save()
    withContext(Dispatchers.Main) { activity.showDialogConfigurationSuccess.value = true }
}

/** The server from yms_thd.xml did not answer: the init-time dialog offers to close the app. */
internal fun searchXmlConfigServerInvalid(activity: LoginActivity): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main) { InitConfigInvalidNotifier(activity).notifyInvalid() }
}
