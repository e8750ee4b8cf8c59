/*
 * Holds one fixed composable that fills the available space with the theme background, pads it by
 * 20dp and centers a DialogMultiOptionsContent built from a saved "TEST DIALOG" message and three
 * options.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsDialogMessageMultiOptionsViewKt {
        /**
         * Kept as a val in an object, so the same lambda instance is reused on every use instead
         * of being created again.
         */
        internal val lambda_1: @Composable () -> Unit = {
                Box(
                        modifier = Modifier
                                .fillMaxSize()
                                .background(MaterialTheme.colors.background)
                                .padding(20.dp),
                        contentAlignment = Alignment.Center
                ) {
                        // rememberSaveable keeps the message state across recompositions and
                        // configuration changes, and each option's trailing lambda is empty, so
                        // choosing any of the three runs no code.
                        DialogMultiOptionsContent(
                                rememberSaveable { mutableStateOf("TEST DIALOG") },
                                DialogOption("OK", "C", 0) {},
                                DialogOption("CANCEL", "C", 0) {},
                                DialogOption("NEUTRAL", "C", 0) {}
                        )
                }
        }
}
