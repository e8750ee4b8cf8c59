/*
 * Effect cleanup result that does nothing when the effect is disposed.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.DisposableEffectResult

class ListSelectViewOnDispose : DisposableEffectResult {
    override fun dispose() {
        // Nothing to do here
    }
}
