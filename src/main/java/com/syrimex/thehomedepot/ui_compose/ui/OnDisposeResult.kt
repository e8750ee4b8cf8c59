/*
 * Disposable effect result whose dispose does nothing, so no cleanup runs.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.DisposableEffectResult

@Suppress("UNCHECKED_CAST")
internal class OnDisposeResult : DisposableEffectResult {
    override fun dispose() {
    }
}
