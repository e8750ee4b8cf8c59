/*
 * Defines the main menu view model, whose subclasses fill an AuthSettings state when
 * getAuthSettings runs.
 */
package com.syrimex.thehomedepot.view.main_menu

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.database.AuthSettings

/** Abstract class for the view model mainMenu **/
abstract class IMainMenuVM : ViewModel() {
    /**
     * Holds a copy of AuthSettings.EMPTY until a subclass assigns a value.
     */
    protected val _authSettings = mutableStateOf(AuthSettings.EMPTY.copy())
    val authSettings: State<AuthSettings> get() = _authSettings

    abstract fun getAuthSettings()
}
