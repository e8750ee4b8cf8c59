/*
 * Wraps Material's OutlinedTextField with a remembered visibility flag. The flag switches the
 * visual transformation between masked and plain text and is toggled by a clickable trailing
 * label.
 */
package com.syrimex.thehomedepot.ui_compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * An outlined password field: the text is masked until the Show toggle at its end is tapped.
 */
@Composable
fun OutlinedTextFieldPassword(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    label: @Composable () -> Unit = {},
    maxLines: Int = 1
) {
    // Starts masked. The flag lives in this composition, so it resets to hidden whenever the field
    // leaves composition and comes back.
    var visible by remember { mutableStateOf(false) }
    // Only maxLines == 1 makes the field single-line; maxLines = 3, for example, gives a
    // multi-line field. clickable comes before padding, so the 8 dp padding around the toggle is
    // part of its tap area.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        colors = colors,
        label = label,
        maxLines = maxLines,
        singleLine = maxLines == 1,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        trailingIcon = {
            Text(
                text = if (visible) "Hide" else "Show",
                modifier = Modifier.clickable { visible = !visible }.padding(8.dp)
            )
        }
    )
}
