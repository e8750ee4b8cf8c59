/*
 * Disposable-effect result with an empty dispose, so nothing is released on disposal.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.DisposableEffectResult

class InputOptionDisposableEffect : DisposableEffectResult {
    override fun dispose() {
    }
}
