/*
 * Holds two fixed composable text lambdas: a password label with no receiver, and a white enter
 * caption that needs a RowScope receiver.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

object ComposableSingletonsDialogSegureServerSettingsViewKt {
        internal val lambda_1: @Composable () -> Unit = {
                Text(text = stringResource(id = R.string.password))
        }

        /**
         * The RowScope receiver limits this lambda to places that expect row content.
         */
        internal val lambda_2: @Composable RowScope.() -> Unit = {
                Text(
                        text = stringResource(id = R.string.enter),
                        color = Color.White
                )
        }
}
