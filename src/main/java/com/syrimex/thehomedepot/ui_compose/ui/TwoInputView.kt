/*
 * Renders a two-field text entry screen: a toolbar, an uppercase subtitle with an optional orange
 * number beside it, two single-line inputs, and a footer with abort and continue actions. The two
 * entered values live in saveable state. They reach clickContinue by three routes: the footer's
 * right button, the ENTER branch of the lambda stored in clickState, and ENTER in the second
 * field, which is passed on to onKeyPress. ENTER and the DPAD keys move focus between the fields,
 * and indexFocus picks which field gets focus once, after the first composition.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import android.view.KeyEvent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.ExperimentalComposeUiApi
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.components.Footer
import com.syrimex.thehomedepot.ui_compose.components.Toolbar
import com.syrimex.thehomedepot.ui_compose.theme.Orange500
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.OnKeyPress

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TwoInputView(
    title: String,
    subTitle: String,
    textNumber: String = "",
    clickUser: () -> Unit,
    textLabel1: String,
    textLabel2: String,
    textDefault1: String = "",
    textDefault2: String = "",
    clickAbort: () -> Unit,
    clickContinue: (text1: String, text2: String) -> Unit,
    onKeyPress: OnKeyPress,
    clickState: MutableState<((BaseActivity.ClickType, Int, Int) -> Unit)>,
    clickBack: () -> Unit,
    indexFocus: Int = 0
) {

    // rememberSaveable restores the typed text after the screen is recreated, and the defaults
    // only seed the first composition, so later changes to textDefault1 or textDefault2 do not
    // reset the fields.
    var text1 by rememberSaveable { mutableStateOf(textDefault1) }
    var text2 by rememberSaveable { mutableStateOf(textDefault2) }

    // The requesters are remembered so the same instances stay attached through the focusRequester
    // modifiers across recompositions; requestFocus only works once they are attached.
    val focusReq1 = remember { FocusRequester() }
    val focusReq2 = remember { FocusRequester() }

    // Hardware ENTER continues with both entered values
    clickState.value = { action, _, _ ->
        when (action) {
            // The lambda is reassigned on every recomposition, so it captures the latest text1 and
            // text2. Its two Int arguments and every click type other than ENTER are ignored.
            BaseActivity.ClickType.ENTER -> clickContinue(text1, text2)
            else -> {}
        }
    }
    // Children form a vertical stack: toolbar, then subtitle row, then input column, then footer
    // pinned to the bottom.
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // tvNumber is created even when the number text is not composed; it is then only
        // referenced in the subtitle's end link, which isn't taken in that case.
        val (tb, tvTitle, tvNumber) = createRefs()
        val (boxInput, fo) = createRefs()
        Toolbar(
            title.uppercase(),
            clickUser = clickUser,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(tb) {
                    this.top.linkTo(parent.top)
                    this.start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(tvTitle.top)
                },
            clickBack = clickBack
        )

        Text(
            text = subTitle.uppercase(),
            modifier = Modifier
                .constrainAs(tvTitle) {
                    top.linkTo(tb.bottom, 10.dp)
                    start.linkTo(parent.start, 15.dp)
                    bottom.linkTo(boxInput.top)
                    // With textNumber "12" the subtitle ends at the number's start, and
                    // fillToConstraints keeps it from overlapping; with an empty textNumber it
                    // stretches to the parent's end.
                    end.linkTo(if (textNumber.isNotEmpty()) tvNumber.start else parent.end)
                    this.width = Dimension.fillToConstraints
                }
                .testTag(stringResource(R.string.tag_subtitle)),
            fontWeight = FontWeight.Bold
        )
        if (textNumber.isNotEmpty())
            Text(
                text = textNumber.uppercase(),
                modifier = Modifier.constrainAs(tvNumber) {
                    top.linkTo(tvTitle.top)
                    start.linkTo(tvTitle.end, 5.dp)
                    end.linkTo(parent.end, 15.dp)
                    bottom.linkTo(tvTitle.bottom)
                },
                color = Orange500,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp)
                .constrainAs(boxInput) {
                    top.linkTo(tvTitle.bottom)
                    bottom.linkTo(fo.top)
                    // fillToConstraints makes the column take all the height between the subtitle
                    // and the footer, which keeps the footer at the bottom edge.
                    height = Dimension.fillToConstraints
                },
        ) {

            OutlinedTextField(
                value = text1,
                onValueChange = {
                    text1 = it.replace("\n", "").trim()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusReq1)
                    .onKeyEvent {
                        Log.d("TwoInputView", "Event Compose = $it")
                        // ENTER or DPAD down moves focus to the second field
                        if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER
                            || it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                        ) focusReq2.requestFocus()
                        // Returning false leaves the event unconsumed, so the text field and its
                        // parents still receive it. onKeyEvent is not filtered by key action here,
                        // so the check runs for both key down and key up.
                        false
                    }
                    .padding(horizontal = 25.dp),
                label = { Text(textLabel1) },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    autoCorrect = true,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                singleLine = true,
                maxLines = 1
            )

            OutlinedTextField(
                value = text2,
                onValueChange = {
                    text2 = it.replace("\n", "").trim()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusReq2)
                    .onKeyEvent {
                        Log.d("TwoInputView", "Event Compose = $it")
                        // DPAD up returns to the first field, ENTER is forwarded to the key handler
                        if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_UP) focusReq1.requestFocus()
                        else if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER) onKeyPress.onKey(
                            it.nativeKeyEvent
                        )
                        false
                    }
                    .padding(horizontal = 25.dp, vertical = 15.dp),
                label = { Text(textLabel2) },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    autoCorrect = true,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                ),
                singleLine = true,
                maxLines = 1
            )
        }

        // The right button reads text1 and text2 when clicked, so it always sends the current
        // values, matching the hardware ENTER path.
        Footer(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(fo) {
                    top.linkTo(boxInput.bottom)
                    bottom.linkTo(parent.bottom)
                },

            labelLeft = stringResource(R.string.abort),
            textCommandLeft = CommandOptionsCtrl.ABORT.commandName,
            clickLeft = { clickAbort() },

            labelRight = stringResource(R.string._continue),
            textCommandRight = stringResource(R.string.enter),
            clickRight = { clickContinue(text1, text2) }
        )
    }

    // Keyed on Unit, the effect runs once after the first composition, when both requesters are
    // attached, and changing indexFocus later does not move focus. Index 0 focuses the first field
    // and any other value focuses the second. onDispose has nothing to release.
    DisposableEffect(Unit) {
        if (indexFocus == 0) focusReq1.requestFocus()
        else focusReq2.requestFocus()
        onDispose {}
    }

}


/**
 * The default state holds a no-op lambda, so the preview can render without an activity supplying
 * one.
 */
@Preview(showBackground = true)
@Composable
fun TwoInputViewPrev(
    state : MutableState<((BaseActivity.ClickType, Int, Int) -> Unit)> =
        mutableStateOf({ _, _, _ -> })
) {
    // Optional parameters keep their defaults here, so the preview has no number text, empty
    // fields and focus on the first input.
    TwoInputView(
        title = "title",
        subTitle = "SubTitle",
        clickUser = { },
        textLabel1 = "label1",
        textLabel2 = "label2",
        clickAbort = {},
        clickContinue = { _, _ -> },
        onKeyPress = TestKeyPress(),
        clickState = state,
        clickBack = {},
    )
}
