/*
 * Exposes the stored auth settings in two ways: as a Flow that callers collect themselves, and as
 * a single value handed to a callback.
 */
package com.syrimex.thehomedepot.model.viewmodels

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class AuthSettingsVM(private val authSettingsRepository: IAuthSettingsRepository): IAuthSettingsVM() {
    /**
     * The getter asks the repository again on every access, because nothing is held in a field
     * here.
     */
    override val current: Flow<AuthSettings?> get() {
        return authSettingsRepository.getCurrent()
    }

    override fun getCurrentSingle(callback: (AuthSettings?) -> Unit) {
        // The work is tied to the view model's scope, so if the view model is cleared before the
        // first value arrives, the callback is never called.
        viewModelScope.launch(Dispatchers.Default) {
            // Reads only the first emission; the value is null when nothing is stored yet.
            val authSettings = authSettingsRepository.getCurrent().firstOrNull()
            // The callback runs on the main thread
            withContext(Dispatchers.Main) {
                callback(authSettings)
            }
        }
    }
}
