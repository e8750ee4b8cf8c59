/*
 * Holds two fixed row-content lambdas that build their captions from localized string resources.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.theme.white

object ComposableSingletonsInitViewKt {
        /**
         * Only the start string is uppercased, and the enter string is added unchanged in
         * parentheses after a space; with start "Start" and enter "Enter" the result is "START
         * (Enter)".
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
                Text(text = stringResource(id = R.string.start).uppercase() + " (" + stringResource(id = R.string.enter) + ")")
        }

        /**
         * Uppercased and drawn in the theme's white.
         */
        internal val lambda_2: @Composable RowScope.() -> Unit = {
                Text(
                        text = stringResource(id = R.string.server_settings).uppercase(),
                        color = white
                )
        }
}
