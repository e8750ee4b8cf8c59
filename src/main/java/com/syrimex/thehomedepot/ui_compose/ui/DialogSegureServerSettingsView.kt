/*
 * Shows a modal password prompt inside a Compose Dialog. The public composable wraps a private
 * content composable and passes it the title and accept callback, while back presses and outside
 * taps go to onDismiss. The content holds the typed text in saveable state and shows it in a white
 * rounded card with a title, a single-line password field and one full-width accept button.
 * Accepting hands the text to the caller, which then decides whether the dialog closes.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.components.OutlinedTextFieldPassword

/**
 * Only dismissal requests from the Dialog reach onDismiss. onClick is forwarded unchanged to the
 * content, so accepting never triggers onDismiss on its own.
 */
@Composable
fun DialogSegurityOfServerSettings(
    title: String,
    onClick: (String) -> Unit,
    onDismiss: () -> Unit
) {

    Dialog(
        onDismissRequest = onDismiss
    ) {
        DialogSegurityContent(
            title,
            onClick
        )
    }
}

@Composable
private fun DialogSegurityContent(
    title: String,
    onClick: (String) -> Unit
) {

    // The field starts empty whenever the dialog enters composition. Because the state is
    // saveable, a half-typed value survives activity recreation such as rotation.
    var pass by rememberSaveable { mutableStateOf("") }

    // The Surface clips its content to this shape, so the white Column background ends up with
    // 10dp rounded corners.
    val shape = RoundedCornerShape(10.dp)

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 25.dp),
        shape = shape
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The title is uppercased for display only, and the caller's string is left unchanged.
            // String.uppercase() uses the invariant locale, so "servidor" shows as "SERVIDOR" on
            // every device.
            Text(
                text = title.uppercase(),
                modifier = Modifier
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            // Each edit drops every newline, and leading and trailing whitespace is trimmed on
            // accept, so " a b\n" is passed as "a b". Inner spaces are kept, and a pasted multi-line
            // value collapses into one line.
            OutlinedTextFieldPassword(
                value = pass,
                onValueChange = { pass = it.replace("\n", "") },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 20.dp)
                    .testTag(stringResource(id = R.string.tag_dialog_segure_server_settings_input)),
                label = {
                    Text(text = "Contraseña")
                },
                maxLines = 1
            )

            // The Row holds one button with weight 1f, so that button spans the card's full width
            // as a flat 50dp bar.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {

                // Accept passes the current text trimmed, even when empty. The dialog does not close
                // itself here, so dismissal after accepting is up to the caller's onClick.
                Button(
                    onClick = { onClick(pass.trim()) },
                    modifier = Modifier
                        .weight(1f)
                        .height(50.dp),
                    shape = RoundedCornerShape(0.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
                ) {
                    // The label comes from string resources and is uppercased at render time,
                    // matching the title's style.
                    Text(
                        text = stringResource(id = R.string.btn_accept).uppercase(),
                        color = Color.White
                    )
                }
            }
        }
    }
}
