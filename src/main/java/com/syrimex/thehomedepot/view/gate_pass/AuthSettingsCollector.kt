/*
 * Receives each emitted AuthSettings, stores it on the activity, then passes its cipher key and
 * initial vector to THDCipher.synchronize.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.utils.THDCipher
import kotlinx.coroutines.flow.FlowCollector

class AuthSettingsCollector(private val activity: GatePassActivity) : FlowCollector<AuthSettings> {
    override suspend fun emit(value: AuthSettings) {
        activity.authSettings = value
        THDCipher.synchronize(value.cipherKey, value.cipherInitialVector)
    }

}
