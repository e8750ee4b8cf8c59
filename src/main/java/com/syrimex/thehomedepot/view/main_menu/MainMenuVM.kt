package com.syrimex.thehomedepot.view.main_menu

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** View model for the mainMenu **/
class MainMenuVM(
    private val authSettingsRepository: IAuthSettingsRepository
) : IMainMenuVM() {
    companion object {
        private const val TAG = "MainMenuVM"
    }

    private var authSettingsJob: Job? = null

    /** Collects the current AuthSettings from its repository **/
    override fun getAuthSettings() {
        // This collects until viewModelScope is cancelled. Calling it again replaces the
        // previous collector.
        authSettingsJob?.cancel()
        authSettingsJob = viewModelScope.launch {
            authSettingsRepository.getCurrent()
                .collect {
                    Log.d(TAG, "AuthSettings: $it")
                    // Null emissions are skipped, keeping the last non-null settings.
                    it?.let { _authSettings.value = it }
                }
        }
    }
}
