/*
 * Row label that shows an option text followed by its command text in parentheses, drawn in white.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.syrimex.thehomedepot.ui_compose.theme.white

@Composable
private fun RowScope.ListSelectViewButtonLabel(textOtherOption: String,
  textCommandOtherOption: String)
{
  // For example, "Back" and "Esc" render as "Back (Esc)".
  Text(text = "$textOtherOption ($textCommandOtherOption)", color = white)
}
