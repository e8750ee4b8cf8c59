/*
 * Shows a modal confirmation dialog with an upper-cased message, a "No" button and a "Yes" button,
 * each labelled with its shortcut text. Both buttons and the hardware keys 1 and 2 call the
 * caller's callbacks, and the dialog never hides itself, so the caller has to stop composing it. A
 * remembered FocusRequester is attached to the content column and focused once the dialog enters
 * composition, so key events reach the column's handler without a touch first.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.theme.black
import com.syrimex.thehomedepot.ui_compose.theme.brown
import com.syrimex.thehomedepot.ui_compose.theme.orange200
import com.syrimex.thehomedepot.ui_compose.theme.white
import com.syrimex.thehomedepot.utils.logs.Log

@Composable
fun DialogLiveLoadView(text:String, textCommandYes:String, textCommandNo:String, clickButtonYes: () -> Unit, clickButtonNo:() -> Unit, onDismiss: () -> Unit = {}
) {

    // Remembered so the same requester survives recomposition; it links the modifier on the Column
    // to the focus request in the DisposableEffect.
    val focusReq = remember { FocusRequester() }
    // Back presses and outside taps go only to onDismiss, which does nothing by default, so the
    // dialog stays on screen unless the caller reacts.
    Dialog(
        onDismissRequest = {
            onDismiss()
        }) {

        Surface(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 25.dp)
            ,shape = RoundedCornerShape(5.dp)
        )
        {

            // The key handler sits on the same Column as focusRequester, so onKeyEvent only sees
            // key events once that node holds focus.
            Column(modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusReq)
                .onKeyEvent { event ->
                    Log.d("DialogLiveLoadView", "Event Compose = $event")
                    // Hardware keys "1" and "2" confirm or reject the dialog
                    if (event.nativeKeyEvent.action == KeyEvent.ACTION_UP) when (event.nativeKeyEvent.keyCode) {
                        KeyEvent.KEYCODE_1 -> clickButtonYes()
                        KeyEvent.KEYCODE_2 -> clickButtonNo()

                    }
                    // Returning false leaves every event unconsumed, so it keeps propagating.
                    // Pressing 1 sends ACTION_DOWN, which is ignored, then ACTION_UP, which calls
                    // clickButtonYes once.
                    false
                }
                .background(white),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            )
            {

                // The message is upper-cased before display, so "Live Load" is shown as "LIVE
                // LOAD".
                Text(
                    text = text.uppercase(),
                    modifier = Modifier
                        .padding(20.dp),
                    fontWeight = FontWeight.Light,
                    textAlign = TextAlign.Center
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Each button has weight 1f, so the two split the row width equally, with No
                    // on the left and Yes on the right.
                    Button(
                        onClick = {
                            clickButtonNo()
                        },
                        modifier = Modifier
                            .weight(1f)
                            .height(50.dp),
                        shape = RoundedCornerShape(0.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = orange200)
                    ) {

                        // The label is the localized word followed by the shortcut in brackets;
                        // with textCommandNo "2" it ends in "(2)".
                        Text(text = stringResource(R.string.no) + "(" + textCommandNo + ")", color = black)
                    }

                    Button(
                        onClick = {
                            clickButtonYes()
                        },
                        modifier = Modifier
                            .weight(1f)
                            .height(50.dp),
                        shape = RoundedCornerShape(0.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = brown)
                    ) {

                        Text(text = stringResource(R.string.yes) + "(" + textCommandYes + ")", color = white)
                    }

                }

            }

        }

        // The Unit key makes the effect run once, after composition, when the requester is already
        // attached, and not again on recomposition. Nothing needs cleaning up on dispose.
        DisposableEffect(Unit) {
            focusReq.requestFocus()
            onDispose { }
        }

    }

}

@Preview
@Composable
fun DialogLiveLoadViewPrev() {
    // The preview passes "1" and "2", the same keys the handler listens for, along with no-op
    // callbacks.
    DialogLiveLoadView("Live Load", "1", "2",{}, {}, {})
}
