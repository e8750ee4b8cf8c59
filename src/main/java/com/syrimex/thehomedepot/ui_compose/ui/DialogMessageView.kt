/*
 * Shows a modal message dialog with a tinted icon, the message in upper case, and a full-width
 * action button tinted by the dialog type. The text and type come in as State objects, so the
 * dialog redraws its icon, colours and message whenever the caller changes either value. The
 * caller decides when the dialog shows and hides by adding or removing this composable, and
 * handles both the button press and dismiss requests.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.theme.blueLight
import com.syrimex.thehomedepot.ui_compose.theme.green
import com.syrimex.thehomedepot.ui_compose.theme.red
import com.syrimex.thehomedepot.ui_compose.theme.white
import com.syrimex.thehomedepot.ui_compose.theme.yellow

/**
 * Reading text.value and type.value inside the composable subscribes it to those states, so an
 * update changes the open dialog without recreating it.
 */
@Composable
fun DialogMessageView(
    text: State<String>,
    textButton: String,
    textCommand: String,
    type: State<DialogType>,
    clickButton: () -> Unit,
    onDismiss: () -> Unit = { }
) {

    // A dismiss request from the back key or an outside tap only calls onDismiss, and the default
    // does nothing, so by default the dialog stays on screen until the caller drops it from
    // composition.
    Dialog(onDismissRequest = onDismiss) {

        // The test tags come from string resources, so UI tests can find the dialog and its button
        // with the same resource ids.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 25.dp)
                .testTag(stringResource(id = R.string.tag_dialog_message)),
            shape = RoundedCornerShape(5.dp)
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(white),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // SUCCESS is the only type with its own icon; every other type reuses the alert
                // outline and differs only by tint.
                val iconDrawable = when (type.value) {
                    DialogType.SUCCESS -> painterResource(id = R.drawable.ic_success)
                    else -> painterResource(id = R.drawable.ic_alert_outline)
                }
                val iconColor = when (type.value) {
                    DialogType.SUCCESS -> green
                    DialogType.WARNING -> yellow
                    DialogType.INFO -> blueLight
                    DialogType.ERROR -> red
                    DialogType.DEFAULT -> MaterialTheme.colors.primary
                }
                Icon(
                    painter = iconDrawable,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 20.dp, bottom = 5.dp)
                        .height(30.dp)
                        .width(30.dp),
                    tint = iconColor
                )

                Text(
                    text = text.value.uppercase(),
                    modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                    fontWeight = FontWeight.Light,
                    textAlign = TextAlign.Center
                )

                // This uses the same type-to-colour mapping as iconColor, which keeps the button
                // the same colour as the icon.
                val color = when (type.value) {
                    DialogType.SUCCESS -> green
                    DialogType.WARNING -> yellow
                    DialogType.INFO -> blueLight
                    DialogType.ERROR -> red
                    DialogType.DEFAULT -> MaterialTheme.colors.primary
                }

                // A button press only calls clickButton, so the caller must close the dialog
                // itself if the press should dismiss it.
                Button(
                    onClick = clickButton,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .testTag(stringResource(id = R.string.tag_button_dialog_message)),
                    shape = RoundedCornerShape(0.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = color
                    )
                ) {
                    // The command text is appended in brackets and keeps its case, for example
                    // textButton "ok" and textCommand "Y" give "OK(Y)".
                    if (textCommand != "")
                        Text(text = textButton.uppercase() + "(" + textCommand + ")", color = white)
                    else
                        Text(text = textButton.uppercase(), color = white)
                }
            }
        }
    }
}
