/*
 * Holds one row-content lambda with an empty body, so it renders nothing.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsSummaryOptionsViewKt {
        internal val lambda_1: @Composable RowScope.() -> Unit = {

        }
}
