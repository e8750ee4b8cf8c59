/*
 * Receives each AuthSettings emitted by a flow and stores it on the activity, replacing the
 * previous value.
 */
package com.syrimex.thehomedepot.view.trailer

import com.syrimex.thehomedepot.model.database.AuthSettings
import kotlinx.coroutines.flow.FlowCollector

class ShipmentSummaryAuthSettingsCollector(private val activity: ShipmentSummaryActivity): FlowCollector<AuthSettings> {
    override suspend fun emit(value: AuthSettings) {
        activity.authSettings = value
    }

}
