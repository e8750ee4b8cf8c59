/*
 * Holds three fixed composable lambdas: plain user and password labels, and a white uppercased
 * login caption that needs a RowScope receiver.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.theme.white

object ComposableSingletonsLoginViewKt {
        /**
         * Has no receiver, so it fits a slot typed as a plain composable function, unlike
         * lambda_3.
         */
        internal val lambda_1: @Composable () -> Unit = {
                Text(text = stringResource(id = R.string.user))
        }

        internal val lambda_2: @Composable () -> Unit = {
                Text(text = stringResource(id = R.string.password))
        }

        /**
         * Only this caption is uppercased, and it is drawn in the theme's white.
         */
        internal val lambda_3: @Composable RowScope.() -> Unit = {
                Text(
                        text = stringResource(id = R.string.login).uppercase(),
                        color = white
                )
        }
}
