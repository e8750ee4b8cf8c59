/*
 * Builds a screen for entering one line of text, laid out as a vertical stack: toolbar, subtitle
 * with an optional number beside it, a text field, an optional command option, and a footer with
 * abort and continue actions. The typed text lives in saveable state. The footer button and an
 * ENTER click type delivered through clickState both pass it trimmed to clickContinue. clickState
 * is rewritten on every composition, so an outside key dispatcher always calls a lambda that reads
 * the current text. A preview wrapper supplies no-op callbacks.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import android.view.KeyEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.entities.Options
import com.syrimex.thehomedepot.ui_compose.components.Footer
import com.syrimex.thehomedepot.ui_compose.components.Toolbar
import com.syrimex.thehomedepot.ui_compose.theme.orange500
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity.ClickType
import com.syrimex.thehomedepot.view.OnKeyPress

import java.util.Locale

@Composable
fun InputView(
    title: String,
    subTitle: String,
    textNumber: String = "",
    clickUser: () -> Unit,
    textLabel: String,
    textDefault: String = "",
    clickAbort: () -> Unit,
    clickContinue: (s: String) -> Unit,
    option: Options? = null,
    clickOption: (() -> Unit)? = null,
    onKeyPress: OnKeyPress,
    clickState: MutableState<(type: ClickType, kCode: Int, posItem: Int) -> Unit>,
    clickBack: () -> Unit
) {
    // Saveable, so typed text survives configuration changes. textDefault seeds it, and again when
    // it changes (a value loaded after the first composition, e.g. the check-in's tractor).
    var text by rememberSaveable(textDefault) {
        mutableStateOf(textDefault)
    }
    val focusRequester = remember { FocusRequester() }
    // This is reassigned on each recomposition, so the handler holding clickState reaches the
    // latest text and option. Any click type other than ENTER or CTRL is ignored.
    clickState.value = { type, kCode, _ ->
        when (type) {
            ClickType.ENTER -> clickContinue(text.trim())
            // When option is null, option?.kCode is null and never equals an Int, so nothing runs.
            // Otherwise clickOption runs only when the key code matches the option's, for example
            // kCode 131 against an option whose kCode is 131.
            ClickType.CTRL -> if (option?.kCode == kCode) clickOption?.invoke()
            else -> {

            }

        }
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {

        // The references tie the vertical stack together top to bottom: tb, tvTitle, keyOption
        // (the text field), boxInput and fo (the footer). tvNumber sits beside tvTitle.
        val (tb, tvTitle, boxInput, tvNumber) = createRefs()
        val (keyOption, fo) = createRefs()

        val modifier = Modifier
        // Locale.ROOT keeps the uppercase mapping independent of the device language, so titles do
        // not change letters under locales such as Turkish.
        Toolbar(
            title.uppercase(Locale.ROOT),
            clickUser,
            modifier.fillMaxWidth().constrainAs(tb) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(tvTitle.top)
            },
            clickBack = clickBack
        )
        Text(
            text = subTitle.uppercase(Locale.ROOT),
            modifier = Modifier
                .constrainAs(tvTitle) {
                    top.linkTo(tb.bottom, 10.dp)
                    start.linkTo(parent.start, 15.dp)
                    bottom.linkTo(keyOption.top)
                    // The subtitle ends at the number only when one is shown. fillToConstraints
                    // makes its width match the space left, so a long subtitle cannot run under
                    // the number.
                    end.linkTo(
                        if (textNumber.isNotEmpty()) tvNumber.start else parent.end
                    )
                    width = Dimension.fillToConstraints
                }
                .testTag(stringResource(R.string.tag_subtitle)),
            fontWeight = FontWeight.Bold
        )
        // When textNumber is empty the tvNumber reference is never constrained. Nothing links to
        // it in that case, because the subtitle's end then goes to the parent.
        if (textNumber.isNotEmpty())
            Text(
                text = textNumber.uppercase(Locale.ROOT),
                modifier = Modifier.constrainAs(tvNumber) {
                    top.linkTo(tvTitle.top)
                    start.linkTo(tvTitle.end, 5.dp)
                    end.linkTo(parent.end, 15.dp)
                    bottom.linkTo(tvTitle.bottom)
                },
                color = orange500,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        // Each edit drops line breaks and keeps the spaces typed. The text handed to
        // clickContinue is trimmed, so it never holds surrounding whitespace.
        OutlinedTextField(
            value = text,
            onValueChange = {
                text = it.replace("\n", "")
            },
            modifier = modifier.fillMaxWidth().constrainAs(keyOption)
            {
                // Only the top is linked, so the field keeps its natural single-line height while
                // the box below absorbs the spare space.
                top.linkTo(tvTitle.bottom, 10.dp)
                height = Dimension.wrapContent
            }
                .focusRequester(focusRequester)
                .onKeyEvent {
                    val event = it.nativeKeyEvent
                    Log.d("InputView", "Event Compose = $it")
                    // Hardware Enter is forwarded to the key handler; the event is never consumed
                    if (event.keyCode == KeyEvent.KEYCODE_ENTER)
                        // Only the Enter key code is forwarded. What onKey does with it is up to
                        // the OnKeyPress implementation passed in.
                        onKeyPress.onKey(event)
                    false
                }
                .padding(horizontal = 25.dp)
                .testTag(stringResource(R.string.tag_input)),
            label = { Text(textLabel) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                autoCorrect = true,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            singleLine = true,
            maxLines = 1
        )
        // Stretched between the field and the footer with fillToConstraints, this box takes the
        // remaining height, which keeps the footer pinned to the bottom even when there is no
        // option.
        Box(
            modifier = modifier
                .constrainAs(boxInput) {
                    top.linkTo(keyOption.bottom)
                    bottom.linkTo(fo.top)
                    height = Dimension.fillToConstraints
                }
                .fillMaxWidth()
                .padding(top = 15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            if (option != null)
                Text(
                    text = "${option.text1} (${option.textCommand})",
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .clickable { clickOption?.invoke() },
                    fontWeight = FontWeight.Medium
                )
        }
        // The last lambda trims the text just as the ENTER path does, so both routes hand
        // clickContinue the same value.
        Footer(
            modifier.fillMaxWidth().constrainAs(fo) {
                top.linkTo(boxInput.bottom)
                bottom.linkTo(parent.bottom)
            },
            stringResource(R.string.abort),
            CommandOptionsCtrl.ABORT.commandName,
            { clickAbort() },
            stringResource(R.string._continue),
            stringResource(R.string.enter),
            { clickContinue(text.trim()) })
    }
    // Keyed on Unit, this runs once when the screen enters composition, after the focusRequester
    // modifier is attached. That gives the text field focus without a tap. Nothing needs undoing,
    // so onDispose is empty.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        onDispose { }
    }
}

/**
 * Relies on the defaults for every optional parameter. The trailing lambda fills clickBack.
 */
@Composable
fun InputViewPrev(
    clickState: MutableState<(type: ClickType, kCode: Int, posItem: Int) -> Unit> =
        mutableStateOf({ _, _, _ -> })
) {
    InputView(
        title = "title",
        subTitle = "SubTitle",
        clickUser =  { },
        textLabel = "label",
        clickAbort = { },
        clickContinue = { },
        onKeyPress = TestKeyPress(),
        clickState = clickState
    ) { }
}
