/*
 * Builds a form screen with a toolbar, an uppercase subtitle, an optional orange number line, up
 * to three single-line text fields and a footer with abort and continue commands. A field appears
 * only when its ConcealableInput is non-null at first composition, and typing writes straight into
 * that input's value state. Both the footer's continue callback and the lambda stored in
 * clickState read those states and hand the three current texts to clickContinue. Key handlers on
 * each field use the three FocusRequesters to move between visible fields, and on entry focus goes
 * to the first visible, editable field.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.components.Footer
import com.syrimex.thehomedepot.ui_compose.components.Toolbar
import com.syrimex.thehomedepot.ui_compose.theme.orange500
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.OnKeyPress
import java.util.Locale

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ConcealableThreeInputView(
    title: String,
    subTitle: String,
    textNumber: String = "",
    clickUser: () -> Unit,
    input1: ConcealableInput? = null,
    input2: ConcealableInput? = null,
    input3: ConcealableInput? = null,
    clickAbort: () -> Unit,
    clickContinue: (String?, String?, String?) -> Unit,
    onKeyPress: OnKeyPress,
    clickState: MutableState<(BaseActivity.ClickType, Int, Int) -> Unit>,
    clickBack: () -> Unit
) {
    // Visibility is fixed from the inputs' null-ness on first composition and kept by
    // rememberSaveable across recreation, so passing a different set of inputs later does not show
    // or hide fields. The fields below dereference their input with !!, so each flag being true
    // assumes the matching input is non-null.
    val getVisible1 = rememberSaveable {
        mutableStateOf(input1 != null)
    }
    val getVisible2 = rememberSaveable {
        mutableStateOf(input2 != null)
    }
    val getVisible3 = rememberSaveable {
        mutableStateOf(input3 != null)
    }
    // Remembered so the same requester instances survive recomposition, because the key handlers
    // of the other fields hold references to them to move focus here.
    val focusRequester1 = remember { FocusRequester() }
    val focusRequester2 = remember { FocusRequester() }
    val focusRequester3 = remember { FocusRequester() }
    // The hardware ENTER key submits the current input values
    clickState.value = remember(clickContinue, input1, input2, input3) {
        { type: BaseActivity.ClickType, _: Int, _: Int ->
            if (type == BaseActivity.ClickType.ENTER)
                // Absent inputs yield null, so with input1 and input2 present and input3 null this
                // sends ("value 1", "value 2", null). The remember keys rebuild the lambda when
                // the callback or inputs change, while the assignment above runs on every
                // composition and keeps clickState pointing at the current lambda.
                clickContinue(
                    input1?.value?.value, input2?.value?.value, input3?.value?.value
                )

        }
    }
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (toolbar, subTitleRef, textNumberRef) = createRefs()
        val (concealable, footer) = createRefs()
        // Locale.ROOT makes the uppercasing independent of the device locale, so letters such as
        // "i" do not change form under a Turkish locale.
        Toolbar(title.uppercase(Locale.ROOT),
            clickUser, Modifier
                .fillMaxWidth()
                .constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(subTitleRef.top)
                }, clickBack = clickBack)

        // The subtitle carries a test tag taken from a string resource, so UI tests can find it by
        // that tag.
        Text(
            text = subTitle.uppercase(Locale.ROOT),
            modifier = Modifier
                .constrainAs(subTitleRef) {
                    top.linkTo(toolbar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The number Text is composed only when textNumber is non-empty, so the
                    // subtitle chains down through it only then and otherwise links directly to
                    // the field column.
                    if (textNumber.isNotEmpty())
                        bottom.linkTo(textNumberRef.top)
                    else bottom.linkTo(concealable.top)
                }
                .testTag(stringResource(id = R.string.tag_subtitle)),
            fontWeight = FontWeight.Bold
        )
        if (textNumber.isNotEmpty()) {
            Text(
                text = textNumber.uppercase(Locale.ROOT),
                modifier = Modifier
                    .constrainAs(textNumberRef) {
                        top.linkTo(subTitleRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                color = orange500,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Column(modifier = Modifier
            .fillMaxWidth()
            // Enter acts on key-up (the handlers below); its key-down would make the field's IME
            // action move the focus first, so the key-up of the same press would submit.
            .onPreviewKeyEvent { it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER && it.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN }
            .padding(top = 15.dp)
            .constrainAs(concealable) {
                // The column's top is tied to the subtitle, not to the number line, and its bottom
                // to the footer, so it fills the space between them.
                top.linkTo(subTitleRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(footer.top)
            }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {

            // Enter or Down moves focus to the next visible field; Enter submits when none is
            // left.
            if (getVisible1.value) OutlinedTextField(
                value = input1!!.value.value, onValueChange = { input1.value.value = it }, modifier = Modifier
                    .focusRequester(focusRequester1)
                    .onKeyEvent(ConcealableKeyNavFromInput1(focusRequester2, focusRequester3, onKeyPress, getVisible2, getVisible3))
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp),
                readOnly = input1.isReadOnly,
                label = { Text(text = input1.label) },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    autoCorrect = true,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                singleLine = true
            )
            // Enter or Down moves focus to field 3; Enter submits when field 3 is hidden. Up steps
            // back to field 1 if it is visible.
            if (getVisible2.value) OutlinedTextField(
                value = input2!!.value.value, onValueChange = { input2.value.value = it }, modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester2)
                    .onKeyEvent(ConcealableKeyNavFromInput2(focusRequester3, onKeyPress, focusRequester1, getVisible3, getVisible1))
                    .padding(horizontal = 25.dp),
                readOnly = input2.isReadOnly,
                label = { Text(text = input2.label) },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    autoCorrect = true,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                singleLine = true
            )
            // Enter submits. Up steps back to field 2, or to field 1 when field 2 is hidden.
            if (getVisible3.value) OutlinedTextField(
                value = input3!!.value.value, onValueChange = { input3.value.value = it }, modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester3)
                    .onKeyEvent(ConcealableKeyNavFromInput3(focusRequester2, focusRequester1, onKeyPress, getVisible2, getVisible1))
                    .padding(horizontal = 25.dp),
                readOnly = input3.isReadOnly,
                label = { Text(text = input3.label) },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    autoCorrect = true,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Default
                ),
                singleLine = true
            )
        }
        // The footer gets the abort label, the abort command name, the abort callback, then the
        // continue label, the enter label and the continue callback, in that order.
        Footer(
            Modifier
                .fillMaxWidth()
                .constrainAs(footer) {
                    top.linkTo(concealable.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            stringResource(id = R.string.abort),
            CommandOptionsCtrl.ABORT.commandName,
            { clickAbort() },
            stringResource(id = R.string._continue),
            stringResource(id = R.string.enter),
            {
                // Sends the same three values as the ENTER path in clickState, so a tap on
                // continue and a hardware ENTER give identical results.
                clickContinue(
                    input1?.value?.value,
                    input2?.value?.value,
                    input3?.value?.value
                )
            })

    }
    // Keyed on Unit, this runs once when the screen enters composition and not on recomposition.
    // Read-only fields are skipped, so with input1 read-only and input2 editable, field 2 receives
    // focus. If every visible field is read-only, or no input is given, nothing is focused.
    // onDispose has nothing to release.
    DisposableEffect(key1 = Unit) {
        if (getVisible1.value && input1 != null && !input1.isReadOnly) focusRequester1.requestFocus()
        else if (getVisible2.value && input2 != null && !input2.isReadOnly) focusRequester2.requestFocus()
        else if (getVisible3.value && input3 != null && !input3.isReadOnly) focusRequester3.requestFocus()
        onDispose { }
    }
}

/**
 * Renders the screen in the IDE preview with a no-op clickState by default. An empty textNumber
 * hides the number line, a null third input leaves only two fields, and TestKeyPress stands in for
 * the key listener.
 */
@Composable
@PreviewHomeDepot
fun ConcealableThreeInputViewPrev(clickState: MutableState<(BaseActivity.ClickType, Int, Int) -> Unit> =
                                      mutableStateOf({ _: BaseActivity.ClickType, _: Int, _: Int -> })) {
    ConcealableThreeInputView(
        "title",
        "SubTitle",
        "",
        {},
        ConcealableInput("Label 1", mutableStateOf("value 1"), {}),
        ConcealableInput(
            "Label 2", mutableStateOf("value 2"), {}
        ),
        null,
        {}, { _, _, _ -> }, TestKeyPress(), clickState, {}
    )
}
