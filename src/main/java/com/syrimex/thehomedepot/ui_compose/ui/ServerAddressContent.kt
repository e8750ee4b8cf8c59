/*
 * Places a heading and an Edit action as a pair inside a ConstraintLayout, each constrained
 * against the other's reference. Only the Edit text is clickable, and it calls
 * clickEditServerAddress.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.theme.orange500

/**
 * The "Server Address" heading of the server settings, with an Edit action at its end.
 */
@Composable
fun ConstraintLayoutScope.serverAddressContent(clickEditServerAddress: () -> Unit) {
    // Must run inside a ConstraintLayout content block. The two references are created here and
    // used only by these two Texts.
    val (tvName, tvEdit) = createRefs()
    Text(
        text = stringResource(id = R.string.server_address),
        modifier = Modifier
            .padding(top = 10.dp, bottom = 5.dp)
            .constrainAs(tvName, TokenNameEditConstraints(tvEdit)),
        color = orange500,
        fontSize = 13.sp
    )
    // clickable is applied before padding, so the 8 dp padding around Edit also takes taps.
    Text(
        text = stringResource(id = R.string.edit),
        modifier = Modifier
            .clickable { clickEditServerAddress() }
            .padding(8.dp)
            .constrainAs(tvEdit, TokenNameTextConstraints(tvName)),
        color = orange500,
        fontWeight = FontWeight.Bold,
        fontSize = 13.sp
    )
}
