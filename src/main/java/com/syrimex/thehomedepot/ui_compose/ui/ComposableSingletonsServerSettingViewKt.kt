/*
 * Holds one fixed row-content lambda that shows the localized import XML caption in white.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

object ComposableSingletonsServerSettingViewKt {
        /**
         * The RowScope receiver limits this lambda to places that expect row content.
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
                Text(
                        text = stringResource(id = R.string.import_xml),
                        color = Color.White
                )
        }
}
