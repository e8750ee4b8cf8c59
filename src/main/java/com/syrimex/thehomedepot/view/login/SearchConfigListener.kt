/*
 * Callback that starts the XML configuration search only when passed true; false does nothing.
 */
package com.syrimex.thehomedepot.view.login

internal class SearchConfigListener(private val activity: LoginActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            activity.searchXmlConfig()
        }
    }
}
