/*
 * Holds two label strings and draws them as one white Text, with the second string in parentheses,
 * for example "Other (X)".
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.syrimex.thehomedepot.ui_compose.theme.white

private class OtherOptionLabel(
    private val textOtherOption: String,
    private val textCommandOtherOption: String
) {
    @Composable
    fun RowScope.Content() {
        Text(
            text = "$textOtherOption ($textCommandOtherOption)",
            color = white
        )
    }
}
