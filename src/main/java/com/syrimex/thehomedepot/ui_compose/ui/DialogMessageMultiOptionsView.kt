/*
 * Shows a modal message with a tinted icon, the message in upper case and up to three option
 * buttons, each of which can be chosen by a tap or by a hardware key.
 * DialogMessageMultiOptionsView places DialogMultiOptionsContent inside a Dialog. The content
 * reads the text and type States, so a change to either redraws it. Each DialogOption gives a
 * label, a command shown in brackets, a keyCode and an onClick, and the key handler and the
 * buttons call the same onClick. Focus is requested once after the first composition so that the
 * content column receives key events.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.ui_compose.theme.blueLight
import com.syrimex.thehomedepot.ui_compose.theme.green
import com.syrimex.thehomedepot.ui_compose.theme.grayDark
import com.syrimex.thehomedepot.ui_compose.theme.grayLight
import com.syrimex.thehomedepot.ui_compose.theme.red
import com.syrimex.thehomedepot.ui_compose.theme.white
import com.syrimex.thehomedepot.ui_compose.theme.yellow
import com.syrimex.thehomedepot.utils.logs.Log

/**
 * Only a dismissal through the Dialog, such as a back press or a tap outside it, calls onDismiss;
 * choosing an option by tap or key calls only that option's onClick.
 */
@Composable
fun DialogMessageMultiOptionsView(
    text: State<String>,
    positiveButton: DialogOption,
    negativeButton: DialogOption? = null,
    neutralButton: DialogOption? = null,
    type: State<DialogMultiOptionsType> = mutableStateOf(DialogMultiOptionsType.INFO),
    onDismiss: () -> Unit = {},
) {
    Dialog(onDismissRequest = { onDismiss() }) {
        DialogMultiOptionsContent(
            text = text,
            positiveButton = positiveButton,
            negativeButton = negativeButton,
            neutralButton = neutralButton,
            type = type
        )
    }
}

@Composable
fun DialogMultiOptionsContent(
    text: State<String>,
    positiveButton: DialogOption,
    negativeButton: DialogOption? = null,
    neutralButton: DialogOption? = null,
    type: State<DialogMultiOptionsType> = mutableStateOf(DialogMultiOptionsType.INFO)
) {
    // Remembered so the same requester survives recomposition; it is attached to the column below
    // and used by the DisposableEffect at the end.
    val focusRequester = remember { FocusRequester() }
    val dialogShape = RoundedCornerShape(5.dp)
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 25.dp),
        shape = dialogShape,
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onKeyEvent { event ->
                    val keyEvent = event.nativeKeyEvent
                    Log.d("DialogMessageMultiOptionsView", "Event Compose = $event")
                    // Hardware keys trigger the button whose key code matches
                    if (keyEvent.action != KeyEvent.ACTION_UP) return@onKeyEvent false
                    // The first matching branch wins, so if two options share a keyCode only the
                    // earlier one runs, in the order positive, negative, neutral. An absent option
                    // gives a null subject that no Int key code equals, so its branch never
                    // matches. With the preview's options, releasing O calls Ok's onClick and
                    // pressing it down does nothing.
                    when (keyEvent.keyCode) {
                        positiveButton.keyCode -> {
                            positiveButton.onClick()
                        }
                        negativeButton?.keyCode -> {
                            negativeButton.onClick()
                        }
                        neutralButton?.keyCode -> {
                            neutralButton.onClick()
                        }
                    }
                    // Returning false even after a match leaves the event unconsumed, so it keeps
                    // travelling to other key handlers.
                    return@onKeyEvent false
                }
                .background(color = white),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val color = iconColor(type)

            // Only SUCCESS gets its own icon; WARNING, INFO and ERROR share the alert outline and
            // differ only by the tint from iconColor.
            val icon: Painter = when (type.value) {
                DialogMultiOptionsType.SUCCESS -> {
                    painterResource(id = R.drawable.ic_success)
                }
                else -> {
                    painterResource(id = R.drawable.ic_alert_outline)
                }
            }

            Icon(
                painter = icon,
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 5.dp)
                    .height(30.dp)
                    .width(30.dp),
                tint = color
            )

            // The message is always shown in upper case, whatever case the caller passes.
            Text(
                text = "${text.value.uppercase()}",
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.Center
            )

            // The neutral option, when given, is a full-width gray bar above the other buttons,
            // labelled with the text and then the command, for example "Clear Cache (M)".
            neutralButton?.let {
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    onClick = {
                        it.onClick()
                    },
                    shape = RoundedCornerShape(0.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = grayLight
                    )
                ) {
                    Text(
                        text = "${it.text} (${it.command})",
                        color = grayDark,
                        textAlign = TextAlign.Center
                    )
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons in this row take weight 1f, so with a negative option each fills
                // half the row; without one, the positive button fills the whole width.
                negativeButton?.let {
                    Button(
                        modifier = Modifier
                            .weight(1f)
                            .height(50.dp),
                        onClick = {
                            it.onClick()
                        },
                        shape = RoundedCornerShape(0.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = iconColor(type)
                        )
                    ) {
                        Text(
                            text = "${it.text} (${it.command})",
                            color = white,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                Button(
                    modifier = Modifier
                        .weight(1f)
                        .height(50.dp),
                    onClick = {
                        positiveButton.onClick()
                    },
                    shape = RoundedCornerShape(0.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = iconColor(type)
                    )
                ) {
                    Text(
                        text = "${positiveButton.text} (${positiveButton.command})",
                        color = white,
                        textAlign = TextAlign.Center
                    )
                }
            }

        }
    }

    // Keyed on Unit, this runs once when the content enters composition, after the focusRequester
    // modifier is attached; without it the column has no focus and the key handler above gets no
    // events. Nothing needs releasing, so onDispose is empty.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        onDispose {

        }
    }
}

/**
 * Has no else branch, so it must list every DialogMultiOptionsType value to compile; the same
 * color tints the icon and fills the negative and positive buttons.
 */
private fun iconColor(type: State<DialogMultiOptionsType>) = when (type.value) {
    DialogMultiOptionsType.WARNING -> yellow
    DialogMultiOptionsType.INFO -> blueLight
    DialogMultiOptionsType.ERROR -> red
    DialogMultiOptionsType.SUCCESS -> green
}

@Preview
@Composable
fun TestMultiOptions() {
    // Previews the content alone, without the Dialog window, in the INFO style with all three
    // options, so the layout with the neutral bar and a split button row is visible.
    TheHomeDepotTheme {
        DialogMultiOptionsContent(
            text = mutableStateOf("Lorem Ipsum is simply dummy text of the printing and typesetting industry"),
            negativeButton = DialogOption("Cancel", "C", keyCode = KeyEvent.KEYCODE_C, onClick = {}),
            positiveButton = DialogOption("Ok", "O", keyCode = KeyEvent.KEYCODE_O, onClick = {}),
            neutralButton = DialogOption("Clear Cache", "M", keyCode = KeyEvent.KEYCODE_M, onClick = {}),
            type = mutableStateOf(DialogMultiOptionsType.INFO),
        )
    }
}
