/*
 * Holds two row-content lambdas: an empty one that renders nothing and a white continue caption.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.theme.white

object ComposableSingletonsPrintingViewKt {
        internal val lambda_1: @Composable RowScope.() -> Unit = {

        }

        /**
         * No space comes before the parenthesis, and neither string is uppercased, so continue
         * "Continue" and enter "Enter" give "Continue(Enter)".
         */
        internal val lambda_2: @Composable RowScope.() -> Unit = {
                Text(
                        text = stringResource(id = R.string._continue) + "(" + stringResource(id = R.string.enter) + ")",
                        color = white
                )
        }
}
