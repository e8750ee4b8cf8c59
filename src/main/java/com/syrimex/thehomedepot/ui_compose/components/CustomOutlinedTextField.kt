/*
 * Builds an outlined text field from BasicTextField plus the Material outlined decoration box,
 * which lets the inner padding be set: top and bottom are zero, and both sides take
 * paddingHorizontal. The field and the decoration share one interaction source and the same text,
 * so focus drives the border colour and the label position.
 */
package com.syrimex.thehomedepot.ui_compose.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrimex.thehomedepot.ui_compose.theme.black
import com.syrimex.thehomedepot.ui_compose.theme.grayLight
import com.syrimex.thehomedepot.ui_compose.theme.orange500

/**
 * A single-line outlined text field whose inner horizontal padding is set by paddingHorizontal, so
 * it fits in a short row.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomOutlinedTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit = {},
    trailingIcon: @Composable () -> Unit = {},
    paddingHorizontal: Dp = 16.dp
) {
    // remember keeps this instance across recompositions. The decoration box reads focus from it,
    // so it must be the same object that is passed to BasicTextField.
    val interactionSource = remember { MutableInteractionSource() }
    val colors = TextFieldDefaults.outlinedTextFieldColors(
        focusedBorderColor = orange500,
        unfocusedBorderColor = grayLight,
        cursorColor = orange500
    )
    // The singleLine and visualTransformation values given to the decoration box must match the
    // field's own (BasicTextField defaults to no transformation). Otherwise the label and padding
    // are laid out for a different text than the one shown.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = true,
        textStyle = LocalTextStyle.current.copy(color = black),
        cursorBrush = SolidColor(orange500),
        interactionSource = interactionSource
    ) { innerTextField ->
        TextFieldDefaults.OutlinedTextFieldDecorationBox(
            value = value.text,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            label = label,
            trailingIcon = trailingIcon,
            colors = colors,
            contentPadding = TextFieldDefaults.outlinedTextFieldPadding(
                start = paddingHorizontal, end = paddingHorizontal, top = 0.dp, bottom = 0.dp
            )
        )
    }
}
