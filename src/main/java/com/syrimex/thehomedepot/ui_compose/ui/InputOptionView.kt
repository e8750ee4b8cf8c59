/*
 * Builds an input screen with a toolbar, an upper-cased subtitle, an optional page label, a
 * single-line text field, one option row and an abort/continue footer. The typed text lives in
 * saveable state. Continue, from the footer or from an Enter press routed in through clickState,
 * hands that text to clickContinue. The option row, or a Ctrl press whose key code matches
 * keyCodeOption, calls clickOption. The text field takes focus when the screen first appears, and
 * its raw key events go to InputOptionKeyHandler built from onKeyPress.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.components.Footer
import com.syrimex.thehomedepot.ui_compose.components.Toolbar
import com.syrimex.thehomedepot.ui_compose.theme.grayLight
import com.syrimex.thehomedepot.ui_compose.theme.orange500
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl
import com.syrimex.thehomedepot.view.BaseActivity.ClickType
import com.syrimex.thehomedepot.view.OnKeyPress

import java.util.Locale

@Composable
fun InputOptionView(
    title: String,
    subTitle: String,
    textNumber: String = "",
    clickUser: () -> Unit,
    textLabel: String,
    textOption: String,
    textCommandOption: String,
    keyCodeOption: Int,
    textDefault: String = "",
    clickOption: () -> Unit,
    clickAbort: () -> Unit,
    clickContinue: (String) -> Unit,
    onKeyPress: OnKeyPress,
    clickState: MutableState<(ClickType, Int, Int) -> Unit>,
    clickBack: () -> Unit,
) {
    // textDefault seeds the text only on first composition; rememberSaveable keeps the typed value
    // across recreation, so a later change to textDefault does not reset it.
    val text = rememberSaveable { mutableStateOf(textDefault) }

    val focusRequester = remember { FocusRequester() }

    // The handler is rebuilt when any key changes. It reads text.value only when invoked, so Enter
    // always sends the text as it is at that moment. The third Int is ignored.
    val clickHandler = remember(clickContinue, text, keyCodeOption, clickOption) { { clickType: ClickType, keyCode: Int, _: Int ->
            when (clickType) {
                ClickType.ENTER -> clickContinue.invoke(text.value)
                // A Ctrl press fires the option only when its key code equals keyCodeOption. With
                // the preview's value 0, only key code 0 would fire it. Every other ClickType does
                // nothing.
                ClickType.CTRL -> if (keyCodeOption == keyCode) clickOption.invoke()
                else -> { }
            }
        }
    }
    // Lets the hosting activity route Enter and Ctrl key presses to this screen
    clickState.value = clickHandler

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (toolbarRef, subTitleRef, pageTextRef) = createRefs()
        val (keyRef) = createRefs()
        val (textFieldRef, footerRef) = createRefs()

        Toolbar(title.uppercase(Locale.ROOT), clickUser, Modifier.fillMaxWidth().constrainAs(toolbarRef) {
            top.linkTo(parent.top)
            bottom.linkTo(subTitleRef.top)
        }, clickBack = clickBack)

        Text(subTitle.uppercase(Locale.ROOT), Modifier.constrainAs(subTitleRef) {
            top.linkTo(toolbarRef.bottom)
            bottom.linkTo(keyRef.top)
            start.linkTo(parent.start)
            // The subtitle's end is linked to pageTextRef only when the page label is composed;
            // otherwise it would point at a reference with no content.
            end.linkTo(if (textNumber.isNotEmpty()) pageTextRef.start else parent.end)
        }, fontWeight = FontWeight.Bold)

        // The page label appears only for a non-empty textNumber and sits top-aligned to the right
        // of the subtitle.
        if (textNumber.isNotEmpty()) Text(textNumber.uppercase(Locale.ROOT), Modifier.constrainAs(pageTextRef) {
            top.linkTo(subTitleRef.top)
            start.linkTo(subTitleRef.end)
            end.linkTo(parent.end)
        }, color = orange500, fontSize = 12.sp, fontWeight = FontWeight.Bold)

        // The focusRequester lets the DisposableEffect below focus this field. onKeyEvent passes
        // hardware key events to a handler wrapping onKeyPress.
        val keyModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 25.dp)
            .focusRequester(focusRequester)
            .onKeyEvent(InputOptionKeyHandler(onKeyPress))

        // Top and bottom links form a vertical chain: toolbar, subtitle, text field, option box,
        // footer.
        val keyTagModifier = keyModifier.constrainAs(keyRef) {
            top.linkTo(subTitleRef.bottom)
            bottom.linkTo(textFieldRef.top)
        }
            .testTag(stringResource(id = R.string.tag_input_option))

        // Each edit is written straight into text.value. Characters capitalization only asks the
        // soft keyboard for capitals; typed text is not converted.
        OutlinedTextField(value = text.value, onValueChange = { text.value = it }, modifier = keyTagModifier, label = { Text(textLabel) },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters, autoCorrect = true, keyboardType = KeyboardType.Text, imeAction = ImeAction.Default), singleLine = true, maxLines = 1)

        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .constrainAs(textFieldRef) {
                top.linkTo(keyRef.bottom)
                bottom.linkTo(footerRef.top)
            }) {
            ItemOption(textOption, textCommandOption, clickOption = { clickOption() })
        }

        Footer(Modifier
            .fillMaxWidth()
            .constrainAs(footerRef) {
                top.linkTo(textFieldRef.bottom)
                bottom.linkTo(parent.bottom)
            }, stringResource(R.string.abort), CommandOptionsCtrl.ABORT.commandName, { clickAbort() },
            stringResource(R.string._continue), stringResource(R.string.enter), { clickContinue(text.value) })
    }

    // Keyed on Unit, this runs once when the screen enters composition, so focus is requested once
    // rather than on every recomposition. Nothing needs undoing on dispose.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        onDispose { }
    }
}

@Composable
private fun ItemOption(textOption: String, textCommand: String, clickOption: () -> Unit) {
    // The whole row is clickable. It has a 10dp grey bar on the left, the option text taking the
    // remaining width, and the command hint on the right.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 5.dp, vertical = 5.dp)
        .border(1.dp, grayLight)
        .testTag(stringResource(R.string.tag_option))
        .clickable { clickOption() }, verticalAlignment = Alignment.CenterVertically) {
        Row(modifier = Modifier
            .height(35.dp)
            .width(10.dp)
            .background(grayLight), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center){ }
        Row(modifier = Modifier
            .weight(1f)
            .padding(10.dp), verticalAlignment = Alignment.Top) {
            Text(textOption, fontWeight = FontWeight.Bold)
        }
        Box(modifier = Modifier.height(35.dp).padding(end = 10.dp), contentAlignment = Alignment.Center) {
            // The command is wrapped in parentheses, so "Ctrl+S" shows as "(Ctrl+S)".
            Text("($textCommand)", textAlign = TextAlign.Center)
        }
    }
}

/**
 * The preview passes an empty textNumber, so no page label is drawn. The default state holds a
 * lambda that does nothing, so key routing has no effect in preview.
 */
@Preview
@Composable
fun InputOptionViewPrev(
    state: MutableState<(ClickType, Int, Int) -> Unit> = mutableStateOf({ _, _, _ -> })
) {
    InputOptionView("Carrier", "Carrier Prefix", "", clickUser = {}, textLabel = "ENTER FIRST LETTER(S):", textOption = "SCAC Lookup", textCommandOption = "Ctrl+S",
        keyCodeOption = 0, clickOption = {},
        clickAbort = {}, clickContinue = {}, onKeyPress = TestKeyPress(), clickState = state, clickBack = {})
}
