package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.DisposableEffectResult

/**
 * Dispose result for a DisposableEffect whose dispose step performs no cleanup.
 */
class PrintingViewDisposeEffect : DisposableEffectResult {
    override fun dispose() {
    }
}
