/*
 * A Material Button with fixed 8 dp rounded corners and the orange500 and white colours. The click
 * handler, modifier and row content pass through untouched, so callers lay out their own label.
 */
package com.syrimex.thehomedepot.ui_compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrimex.thehomedepot.ui_compose.theme.orange500
import com.syrimex.thehomedepot.ui_compose.theme.white

/**
 * The app's button: orange with white text.
 */
@Composable
fun CustomButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = orange500, contentColor = white),
        content = content
    )
}
