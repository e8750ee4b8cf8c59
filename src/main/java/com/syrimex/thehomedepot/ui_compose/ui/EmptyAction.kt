/*
 * A no-op callback for places that require an action but need none.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import kotlin.Unit

internal object EmptyAction : Function0<Unit> {
    override operator fun invoke() {
        // Do Nothing
    }
}
