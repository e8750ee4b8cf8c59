/*
 * Supplies a DisposableEffectResult whose dispose step does nothing, so leaving composition needs
 * no cleanup.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.DisposableEffectResult

// region ConcealableThreeInputViewOnDispose
private class ConcealableThreeInputViewOnDispose : DisposableEffectResult {
    override fun dispose() {
        // do nothing
    }
}
// endregion
