/*
 * Abstract ViewModel offering the current AuthSettings, possibly null, through a one-shot callback
 * or a collectable Flow.
 */
package com.syrimex.thehomedepot.model.viewmodels.interfaces

import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.database.AuthSettings
import kotlinx.coroutines.flow.Flow

abstract class IAuthSettingsVM : ViewModel() {
    abstract fun getCurrentSingle(callback: (AuthSettings?) -> Unit)
    abstract val current: Flow<AuthSettings?>
}
