/*
 * View model with no state or behaviour of its own.
 */
package com.syrimex.thehomedepot.view.settings

import androidx.lifecycle.ViewModel

class SettingsVM : ViewModel()
