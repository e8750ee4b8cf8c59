/*
 * Stores each auth settings value the flow emits on the driver activity as its current settings; a
 * null emission makes the cast throw.
 */
package com.syrimex.thehomedepot.view.driver

import com.syrimex.thehomedepot.model.database.AuthSettings

import kotlinx.coroutines.flow.FlowCollector

internal class AuthSettingsCollector(
    private val activity: DriverActivity,
) : FlowCollector<AuthSettings?> {

    override suspend fun emit(value: AuthSettings?) {
        activity.currentAuthSettings = value as AuthSettings
    }
}
