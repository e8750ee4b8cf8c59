/*
 * Shows a screen with a toolbar, an uppercased subtitle, an optional orange number line and three
 * single-line text fields above an abort/continue footer. The three values live in saveable state
 * inside ThreeInputView and reach the caller only through clickContinue. That call fires from the
 * footer's right button, or from a hardware ENTER routed through the handler the view writes into
 * clickState. Arrow keys move focus between the fields through three FocusRequesters, and the
 * first and third fields pass some keys on to onKeyPress. Focus starts on the first field once the
 * view is composed.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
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
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.components.Footer
import com.syrimex.thehomedepot.ui_compose.components.Toolbar
import com.syrimex.thehomedepot.ui_compose.theme.orange500
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.OnKeyPress

/**
 * textNumber defaults to empty, which hides the number line and changes the subtitle's bottom
 * constraint. The textDefault values only seed the fields.
 */
@Composable
fun ThreeInputView(
    title: String,
    subTitle: String,
    textNumber: String = "",
    textLabel1: String,
    textLabel2: String,
    textLabel3: String,
    textDefault1: String = "",
    textDefault2: String = "",
    textDefault3: String = "",
    clickAbort: () -> Unit,
    clickContinue: (input1: String, input2: String, input3: String) -> Unit,
    onKeyPress: OnKeyPress,
    clickState: MutableState<(type: BaseActivity.ClickType, x: Int, y: Int) -> Unit>,
    clickBack: () -> Unit,
) {

    // rememberSaveable keeps each field's text across recomposition and saved-state restore, so
    // textDefault1 to textDefault3 are read only when no saved value exists. Passing a new default
    // later does not overwrite what the user typed.
    val text1 = rememberSaveable { mutableStateOf(textDefault1) }
    val text2 = rememberSaveable { mutableStateOf(textDefault2) }
    val text3 = rememberSaveable { mutableStateOf(textDefault3) }
    // Plain remember is enough here: the requesters hold no user data and only need to live while
    // they are attached to the fields below.
    val focusRequester1 = remember { FocusRequester() }
    val focusRequester2 = remember { FocusRequester() }
    val focusRequester3 = remember { FocusRequester() }

    // A hardware ENTER press submits the three inputs
    clickState.value = remember(clickContinue, text1, text2, text3) {
        { type, x, y ->
            when (type) {
                // The lambda reads text1.value, text2.value and text3.value when it is called, not
                // when it is created. The remember keys are the state holders themselves and
                // clickContinue, so ENTER still submits the latest typed text without the lambda
                // being rebuilt on each keystroke. Other click types are ignored, and x and y are
                // unused.
                BaseActivity.ClickType.ENTER -> {
                    clickContinue(text1.value, text2.value, text3.value)
                }
                else -> Unit
            }

        }
    }

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {

        // Refs are created in two destructured calls. The number ref exists even when no Text is
        // constrained to it.
        val (toolbar, subTitleText, number) = createRefs()
        val (inputFields, footer) = createRefs()

        Toolbar(
            title.uppercase(),
            {},
            Modifier
                .fillMaxWidth()
                .constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    // The toolbar's bottom is tied to the subtitle's top, so the two form a
                    // vertical pair under the parent's top.
                    bottom.linkTo(subTitleText.top)
                },
            clickBack = clickBack,
        )

        Text(
            text = subTitle.uppercase(),
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .constrainAs(subTitleText) {
                    top.linkTo(toolbar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // For example, textNumber = "12" links the subtitle's bottom to the number
                    // line. With the default empty string the number Text is never composed, so
                    // the subtitle links straight to the input column instead.
                    if (textNumber.isNotEmpty()) {
                        bottom.linkTo(number.top)
                    } else {
                        bottom.linkTo(inputFields.top)
                    }
                }
                .testTag(stringResource(R.string.tag_subtitle))
        )

        // This is the same condition as in the subtitle constraint. The two must agree, or the
        // subtitle would be linked to a ref that no composable uses.
        if(textNumber.isNotEmpty()) {
            Text(
                modifier = Modifier.constrainAs(number) {
                    top.linkTo(subTitleText.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                color = orange500,
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
                text = textNumber.uppercase()
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp)
                .constrainAs(inputFields) {
                    // The column's top is tied to the subtitle even when the number line is shown;
                    // the 15 dp top padding supplies the spacing below it.
                    top.linkTo(subTitleText.bottom)
                    bottom.linkTo(footer.top)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            OutlinedTextField(
                value = text1.value,
                onValueChange = { text1.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester1)
                    // onKeyEvent runs for both key down and key up, so focus may be requested
                    // twice per press. Requesting focus on an already focused field has no
                    // further effect. Keys other than Enter and Down, Up included, are handed to
                    // onKeyPress.
                    .onKeyEvent(ThreeInputViewKeyHandler(focusRequester2, onKeyPress))
                    .padding(horizontal = 25.dp),
                keyboardOptions = KeyboardOptions (
                    capitalization = KeyboardCapitalization.Characters,
                    autoCorrect = true,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                singleLine = true,
                maxLines = 1,
                label = { Text(text = textLabel1) }
            )

            OutlinedTextField(
                value = text2.value,
                onValueChange = { text2.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester2)
                    .onKeyEvent {
                        // This handler runs for key down and key up alike, so one arrow press may
                        // request focus twice. Only Down and Up are acted on here; this field
                        // passes nothing to onKeyPress.
                        if(it.key == Key.DirectionDown) {
                            focusRequester3.requestFocus()
                        } else if(it.key == Key.DirectionUp) {
                            focusRequester1.requestFocus()
                        }
                        // Returning false leaves the event unconsumed, so it keeps propagating to
                        // the text field and outer handlers even after focus has moved.
                        false
                    }.padding(horizontal = 25.dp, vertical = 15.dp),
                keyboardOptions = KeyboardOptions (
                    capitalization = KeyboardCapitalization.Characters,
                    autoCorrect = true,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                singleLine = true,
                maxLines = 1,
                label = { Text(text = textLabel2) }
            )

            // The last field uses ImeAction.Done, while the two fields above it use Next.
            OutlinedTextField(
                value = text3.value,
                onValueChange = { text3.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester3)
                    // Up goes back to the second field and Enter is handed to onKeyPress.
                    .onKeyEvent(ThreeInputViewUpKeyHandler(focusRequester2, onKeyPress))
                    .padding(horizontal = 25.dp),
                keyboardOptions = KeyboardOptions (
                    capitalization = KeyboardCapitalization.Characters,
                    autoCorrect = true,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                maxLines = 1,
                label = { Text(text = textLabel3) }
            )

        }

        // The right button submits exactly what ENTER submits through clickState, reading the
        // state values at click time. The left command text comes from CommandOptionsCtrl.ABORT,
        // while the right one is a string resource.
        Footer(
            modifier = Modifier.fillMaxWidth().constrainAs(footer) {
                top.linkTo(inputFields.bottom)
            },
            labelLeft = stringResource(R.string.abort),
            textCommandLeft = CommandOptionsCtrl.ABORT.commandName,
            clickLeft = {
                clickAbort()
            },
            labelRight = stringResource(R.string._continue),
            textCommandRight = stringResource(R.string.enter),
            clickRight = {
                clickContinue(text1.value, text2.value, text3.value)
            }
        )

    }

    // The Unit key runs this once, when the view enters composition. Effects run after the
    // composition is applied, so focusRequester1 is already attached when focus is requested.
    DisposableEffect(key1 = Unit) {
        focusRequester1.requestFocus()
        // The effect only requests focus, so there is nothing to release.
        onDispose {  }
    }

}

/**
 * The default clickState is a fresh no-op state on each call, so the ENTER handler that
 * ThreeInputView writes into it is not used. textNumber and the defaults are left empty, so the
 * preview shows the layout without the number line.
 */
@Composable
@Preview
fun ThreeInputViewPrev(
    clickState: MutableState<(type: BaseActivity.ClickType, x: Int, y: Int) -> Unit> = mutableStateOf<(BaseActivity.ClickType, Int, Int) -> Unit>({ _, _, _ -> })
) {
    ThreeInputView(
        title = "title",
        subTitle = "SubTitle",
        textLabel1 = "label1",
        textLabel2 = "label2",
        textLabel3 = "label3",
        clickAbort = {},
        clickContinue = { _, _, _ -> },
        onKeyPress = TestKeyPress(),
        clickState = clickState,
        clickBack = {},
    )
}
