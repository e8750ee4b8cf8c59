/*
 * Singleton body for a Compose DisposableEffect that registers an empty cleanup, so disposal does
 * nothing and no state is kept between runs.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

object DisposableEffectBlock : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult =
        disposableEffectScope.onDispose {}
}
