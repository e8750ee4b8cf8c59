/*
 * A DisposableEffect result whose dispose does nothing, so teardown releases nothing.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.DisposableEffectResult

class SummaryOptionsViewDisposable : DisposableEffectResult {
    override fun dispose() {

    }
}
