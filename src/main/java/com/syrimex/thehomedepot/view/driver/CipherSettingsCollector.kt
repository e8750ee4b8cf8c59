/*
 * Pushes the cipher key and initial vector from each emitted auth settings value into THDCipher,
 * so the cipher follows the stored settings.
 */
package com.syrimex.thehomedepot.view.driver

import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.utils.THDCipher

import kotlinx.coroutines.flow.FlowCollector

internal class CipherSettingsCollector : FlowCollector<AuthSettings?> {

    override suspend fun emit(value: AuthSettings?) {
        // A null emission throws here, before THDCipher is called.
        val authSettings = value as AuthSettings
        THDCipher.synchronize(authSettings.cipherKey, authSettings.cipherInitialVector)
    }
}
