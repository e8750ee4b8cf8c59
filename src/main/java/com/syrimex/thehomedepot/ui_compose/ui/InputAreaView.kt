/*
 * Builds a free-text entry screen: a toolbar, an upper-cased subtitle with an optional number
 * beside it, a multi-line field, and an abort/continue footer. Typed text lives in saveable local
 * state. It is submitted trimmed through `clickContinue` from two places: the footer's right
 * action, and an ENTER click delivered through the shared `clickState` handler, which the screen
 * rewrites on each recomposition. The field takes focus once when the screen enters composition,
 * and its key events go to `onKeyPress`, except Escape.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import android.view.KeyEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.components.Footer
import com.syrimex.thehomedepot.ui_compose.components.Toolbar
import com.syrimex.thehomedepot.ui_compose.theme.orange500
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.OnKeyPress

@Composable
fun InputAreaView(
    title: String,
    subTitle: String,
    textNumber: String = "",
    clickUser: () -> Unit,
    textLabel: String,
    textDefault: String = "",
    clickAbort: () -> Unit,
    clickContinue: (String) -> Unit,
    onKeyPress: OnKeyPress,
    clickState: MutableState<(BaseActivity.ClickType, Int, Int) -> Unit>,
    clickBack: () -> Unit
) {

    // `textDefault` only seeds the first value, and the saved value survives configuration
    // changes. Because there is no key, a later change to `textDefault` does not reset the field.
    var input by rememberSaveable { mutableStateOf(textDefault) }

    // The same remembered instance must be attached by the field's modifier and requested in the
    // effect at the end, or `requestFocus` would target a requester with no node.
    val focusRequester = remember { FocusRequester()}

    // Reassigned on every recomposition so the handler always reads the current `input`. Only
    // ENTER is acted on; the key code and number are ignored.
    clickState.value = { typeClick, _, _ ->
        when(typeClick) {
            BaseActivity.ClickType.ENTER -> { clickContinue(input.trim()) }
            else -> { }
        }
    }

    ConstraintLayout(modifier = Modifier
        .fillMaxSize()) {

        val (tb, tvTitle, tvNumber) = createRefs()
        val (boxInput, fo) = createRefs()

        val modifierTb = Modifier
            .fillMaxWidth()
            .constrainAs(tb) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(tvTitle.top)
            }
        Toolbar(title = title.uppercase(), clickUser = clickUser, modifier = modifierTb, clickBack = clickBack)

        Text(
            text = subTitle.uppercase(), modifier = Modifier
                .constrainAs(tvTitle) {
                    top.linkTo(tb.bottom, margin = 10.dp)
                    start.linkTo(parent.start, margin = 15.dp)
                    // The `tvNumber` reference exists even when its Text is not composed, so the
                    // subtitle only links to it when `textNumber` is non-empty. Otherwise the
                    // subtitle stretches to the parent's end.
                    end.linkTo(if (textNumber.isNotEmpty()) tvNumber.start else parent.end)
                    bottom.linkTo(boxInput.top)

                    // The width is taken from the constraints, so a long subtitle wraps between
                    // the 15dp start margin and the number (or the parent end) instead of running
                    // under the number.
                    width = Dimension.fillToConstraints
                }
                .testTag(stringResource(R.string.tag_subtitle)),
            fontWeight = FontWeight.Bold
        )

        // For example, `textNumber` "ab12" shows "AB12" in orange, 5dp right of the subtitle and
        // aligned to its top and bottom. An empty string composes nothing.
        if (textNumber.isNotEmpty()) {
            Text(
                text = textNumber.uppercase(),
                modifier = Modifier.constrainAs(tvNumber) {
                    top.linkTo(tvTitle.top)
                    start.linkTo(tvTitle.end, margin = 5.dp)
                    end.linkTo(parent.end, margin = 15.dp)
                    bottom.linkTo(tvTitle.bottom)
                },
                fontSize = 12.sp,
                color = orange500,
                fontWeight = FontWeight.Bold
            )
        }

        val modifierBox = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .constrainAs(boxInput) {
                top.linkTo(tvTitle.bottom)
                bottom.linkTo(fo.top)

                // The box stretches vertically from the subtitle's bottom to the footer's top,
                // which keeps the footer pinned to the screen bottom. The field inside stays at a
                // fixed 200dp at the top.
                height = Dimension.fillToConstraints
            }

        Box(
            modifier = modifierBox,
            contentAlignment = Alignment.TopStart
        ) {

            val modifierTF = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .focusRequester(focusRequester)
                .onKeyEvent { event ->

                    val nativeEvent = event.nativeKeyEvent
                    // Every key event reaching the field is logged, including key-up events.
                    Log.d("InputAreaView", "Event Compose = $event")

                    // Escape is withheld from `onKeyPress`, while every other key, including
                    // ENTER, is passed on as its native Android event.
                    if(nativeEvent.keyCode != KeyEvent.KEYCODE_ESCAPE) {
                        onKeyPress.onKey(nativeEvent)
                    }

                    // Returning false leaves the event unconsumed, so the text field still handles
                    // the key after `onKeyPress` has seen it.
                    false
                }
                .padding(horizontal = 25.dp)

            // Characters capitalization is only a hint to the soft keyboard. The stored `input` is
            // not upper-cased, so hardware-keyboard text keeps its case.
            val keyboards = KeyboardOptions(capitalization = KeyboardCapitalization.Characters, autoCorrect = true, keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)

            // The field keeps what is typed, spaces included. The text handed to `clickContinue`
            // is trimmed, so it never has leading or trailing whitespace.
            OutlinedTextField(
                value = input, onValueChange = { newValue -> input = newValue },
                modifier = modifierTF, label = { Text(textLabel) }, keyboardOptions = keyboards, singleLine = false, maxLines = 5
            )
        }

        val modifierFooter = Modifier
            .fillMaxWidth()
            .constrainAs(fo) {
                top.linkTo(boxInput.bottom)
                bottom.linkTo(parent.bottom)
            }

        // `clickRight` reads `input` when clicked and trims it, matching the ENTER path in
        // `clickState`, so both submit identical text. The right footer shows the `enter` string
        // as its command text.
        Footer(modifier = modifierFooter, labelLeft = stringResource(R.string.abort), textCommandLeft = CommandOptionsCtrl.ABORT.commandName, clickLeft = { clickAbort() }, labelRight = stringResource(R.string._continue), textCommandRight = stringResource(R.string.enter), clickRight = { clickContinue(input.trim())})
    }

    // Keyed on `Unit`, the effect runs once when the screen enters composition, after the layout
    // has attached the requester. Recompositions do not re-request focus.
    DisposableEffect(key1 = Unit, effect = {
        focusRequester.requestFocus()
        onDispose {  }
    })
}

@Suppress("RemoveRedundantQualifierName")
@Preview(device = Devices.DEFAULT, showBackground = true, locale = "id-rID")
@Composable
fun InputAreaViewPrev(clickState: MutableState<(BaseActivity.ClickType, Int, Int) -> Unit> = mutableStateOf({ _, _, _ -> })) {
    // The empty `textNumber` hides the number label in the preview. The default `clickState` is a
    // fresh state that the screen overwrites on composition.
    InputAreaView(title = "title", subTitle = "SubTitle", textNumber = "", clickUser = {}, textLabel = "label", textDefault = "", clickAbort = {
     }, clickContinue = {}, onKeyPress = TestKeyPress(), clickState = clickState, clickBack = {})
}
