/*
 * Shows a modal dialog with an uppercase title, one text field and up to three buttons in a row.
 * DialogInputView opens a Compose Dialog and draws the private DialogInputContent inside it. The
 * content keeps the typed text in its own saveable state, starting from textDefault. Only the
 * positive button's callback receives that text. Button clicks only call their callbacks, so the
 * dialog closes only through onDismiss or through whatever those callbacks do.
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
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
import com.syrimex.thehomedepot.ui_compose.theme.grayLight

/**
 * textInput is the label of the field and textDefault is its starting value; lines sets both the
 * field height and its line limit, and the negative and neutral buttons are drawn only when given.
 */
@Composable
fun DialogInputView(
    title: String,
    textInput: String,
    textDefault: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    lines: Int = 1,
    positiveButton: DialogOptionInput,
    negativeButton: DialogOptionInput? = null,
    neutralButton: DialogOptionInput? = null,
    onDismiss: () -> Unit
) {
    // onDismissRequest fires on the Dialog's own dismiss gestures, such as back or a tap outside,
    // and never on a button click.
    Dialog(onDismissRequest = onDismiss) {
        DialogInputContent(
            title,
            textInput,
            textDefault,
            keyboardOptions,
            lines,
            positiveButton,
            negativeButton,
            neutralButton
        )
    }
}

@Composable
private fun DialogInputContent(
    title: String,
    textInput: String,
    textDefault: String,
    keyboardOptions: KeyboardOptions,
    lines: Int,
    positiveButton: DialogOptionInput,
    negativeButton: DialogOptionInput? = null,
    neutralButton: DialogOptionInput? = null
) {
    // textDefault seeds the state only on first composition, because rememberSaveable has no key
    // here; a later textDefault does not reset what was typed. The saved value survives
    // configuration changes such as rotation.
    var text by rememberSaveable { mutableStateOf(textDefault) }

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
            Text(
                title.uppercase(),
                modifier = Modifier
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            // Every newline is stripped on each change, so the value stays one logical line even
            // when lines is above 1 and the field only wraps. Pasting "a\nb" stores "ab". The
            // height grows with lines: lines = 2 gives 160 dp, which includes the 10 dp padding on
            // each side.
            OutlinedTextField(
                value = text,
                onValueChange = { text = it.replace("\n", "") },
                modifier = Modifier
                    .fillMaxWidth()
                    .height((lines * 80).dp)
                    .padding(horizontal = 10.dp, vertical = 10.dp)
                    .testTag(stringResource(R.string.tag_dialog_input)),
                label = { Text(text = textInput) },
                keyboardOptions = keyboardOptions,
                singleLine = lines == 1,
                maxLines = lines
            )

            // Each button present gets weight 1f, so the row splits evenly. All three buttons take
            // a third each, and the positive button alone fills the row. The order is always
            // negative, neutral, then positive.
            Row(modifier = Modifier.fillMaxWidth(), Arrangement.Center, Alignment.Top) {
                if (negativeButton != null) {
                    // The negative button uses black text on white, unlike the other two buttons,
                    // which use white text on a colored background.
                    Button(
                        onClick = { negativeButton.onClick(null) },
                        modifier = Modifier
                            .weight(1f)
                            .height(50.dp),
                        shape = RoundedCornerShape(0.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
                    ) {
                        Text(text = negativeButton.text, color = Color.Black)
                    }
                }
                if (neutralButton != null) {
                    Button(
                        onClick = { neutralButton.onClick(null) },
                        modifier = Modifier
                            .weight(1f)
                            .height(50.dp),
                        shape = RoundedCornerShape(0.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = grayLight)
                    ) {
                        Text(text = neutralButton.text, color = Color.White)
                    }
                }
                // Only the positive button receives the current text, trimmed at its ends. The
                // negative and neutral buttons pass null.
                Button(
                    onClick = { positiveButton.onClick(text.trim()) },
                    modifier = Modifier
                        .weight(1f)
                        .height(50.dp),
                    shape = RoundedCornerShape(0.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
                ) {
                    Text(text = positiveButton.text, color = Color.White)
                }
            }
        }
    }
}
