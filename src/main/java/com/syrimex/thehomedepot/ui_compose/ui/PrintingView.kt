/*
 * Builds a printing screen with Compose: a toolbar, a bold subtitle with an optional orange number
 * beside it, an alert row with the print message, an optional selectable option row and a
 * full-width continue button, stacked top to bottom in a ConstraintLayout. Hardware keys reach the
 * screen through a zero-size button that takes focus once the window is focused; releasing Enter
 * calls clickContinue and releasing keyCodeOption calls clickOption, the same callbacks the
 * on-screen buttons use. Each composition also writes a do-nothing lambda into the caller's
 * clickState. A preview renders the screen with sample texts.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.components.Toolbar
import com.syrimex.thehomedepot.ui_compose.theme.brown
import com.syrimex.thehomedepot.ui_compose.theme.grayLight
import com.syrimex.thehomedepot.ui_compose.theme.orange200
import com.syrimex.thehomedepot.ui_compose.theme.orange500
import com.syrimex.thehomedepot.ui_compose.theme.yellow
import com.syrimex.thehomedepot.view.BaseActivity

/**
 * Callers pass display texts and callbacks; keyCodeOption is an Android key code, and with its
 * default of -1, which no real key reports, only Enter is handled by the key path.
 */
@Composable
fun PrintingView(
    title: String,
    subTitle: String,
    textNumber: String = "",
    clickUser: () -> Unit,
    textPrint: String,
    textOption: String,
    clickOption: () -> Unit,
    textCommandOption: String,
    keyCodeOption: Int = -1,
    clickContinue: () -> Unit,
    clickState: MutableState<((BaseActivity.ClickType, Int, Int) -> Unit)>,
    clickBack: () -> Unit,
    isVisibleBack: Boolean = true,
) {

    val focusRequester = remember { FocusRequester() }

    // This runs on every recomposition, not once, so whatever handler the caller stored in
    // clickState is replaced by a lambda that ignores its click type and both ints for as long as
    // this screen is composed.
    clickState.value = { _, _, _ ->

    }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // The references form one vertical chain (toolbar, subtitle, message row, option, continue
        // button), each linking its top to the previous bottom.
        val (toolbar, tvNumber, tvSerial) = createRefs()
        val (upLayout, tvOption) = createRefs()
        val (divider) = createRefs()

        // Toolbar
        Toolbar(
            title = title.uppercase(),
            clickUser = clickUser,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    bottom.linkTo(tvNumber.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            isVisibleBack = isVisibleBack,
            clickBack = clickBack
        )

        // Invisible button that holds the focus and receives the key events
        Button(
            onClick = {},
            modifier = Modifier
                .focusRequester(focusRequester)
                .onFocusChanged { }
                .onPreviewKeyEvent { event ->
                    val nativeEvent = event.nativeKeyEvent
                    // Only key releases are acted on, so one press fires one callback even though
                    // both the down and the up event pass through here; down events return false
                    // and are not consumed.
                    if (nativeEvent.action != KeyEvent.ACTION_UP) {
                        false
                    } else {
                        // Enter is matched first, so if keyCodeOption were KEYCODE_ENTER, Enter
                        // would only continue. With keyCodeOption = KEYCODE_R, releasing R calls
                        // clickOption and returns true, consuming the event; any other key returns
                        // false.
                        when (nativeEvent.keyCode) {
                            KeyEvent.KEYCODE_ENTER -> {
                                clickContinue()
                                true
                            }
                            keyCodeOption -> {
                                clickOption()
                                true
                            }
                            else -> false
                        }
                    }
                }
                .width(0.dp)
                .height(0.dp)
        ) {}

        // SubTitle
        Text(
            text = subTitle.uppercase(),
            modifier = Modifier
                .constrainAs(tvNumber) {
                    top.linkTo(toolbar.bottom)
                    bottom.linkTo(upLayout.top)
                    start.linkTo(parent.start, 8.dp)
                    // With an empty textNumber the serial Text is not composed, so the subtitle
                    // stretches to the parent end instead. A bias of 0 keeps it left-aligned
                    // inside whichever span it gets.
                    end.linkTo(if (textNumber.isEmpty()) parent.end else tvSerial.start, 8.dp)
                    horizontalBias = 0f
                }
                .testTag(stringResource(id = R.string.tag_subtitle)),
            fontWeight = FontWeight.Bold,
        )

        // Number
        if (textNumber.isNotEmpty()) {

            // Top and bottom are both linked to the subtitle, which centres the smaller 12sp
            // number vertically on the subtitle line at the right edge.
            Text(
                text = textNumber.uppercase(),
                modifier = Modifier.constrainAs(tvSerial) {
                    top.linkTo(tvNumber.top)
                    bottom.linkTo(tvNumber.bottom)
                    end.linkTo(parent.end, 8.dp)
                },
                color = orange500,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // Print message
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp)
                .background(orange200)
                .constrainAs(upLayout) {
                    // Padding comes before background in the modifier chain, so the orange band is
                    // inset 10dp from each side rather than running edge to edge.
                    top.linkTo(tvNumber.bottom)
                    bottom.linkTo(tvOption.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_alert_outline),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 12.dp, end = 4.dp)
                    .height(30.dp)
                    .width(30.dp)
                    .align(Alignment.CenterVertically),
                tint = yellow
            )
            Text(
                modifier = Modifier.padding(8.dp),
                text = textPrint.uppercase(),
                fontWeight = FontWeight.Bold
            )
        }

        // Only the visible row depends on textOption; the key handler above still calls
        // clickOption for keyCodeOption when this row is hidden.
        if (textOption.isNotEmpty()) {
            // Option
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(tvOption) {
                        top.linkTo(upLayout.bottom)
                        bottom.linkTo(divider.top, 8.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
            ) {

                // The option row reuses the same clickOption callback as the hardware key, so a
                // tap and a key release behave alike.
                ItemOption(
                    textOption = textOption,
                    textCommand = textCommandOption,
                    clickOption = { clickOption() }
                )
            }
        }

        // Button continue
        Button(onClick = { clickContinue() },
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .constrainAs(divider) {
                    // The continue button stays 10dp above the parent bottom and spans the full
                    // width; its reference is named divider, and the option box hangs 8dp above
                    // it.
                    top.linkTo(tvOption.bottom)
                    bottom.linkTo(parent.bottom, 10.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            shape = RoundedCornerShape(0.dp), colors = ButtonDefaults.buttonColors(
                backgroundColor = brown
            )) {
            // Tapping this runs the same clickContinue that a released Enter key triggers.
            Text(text = "CONTINUE")
        }
    }
    // Keyed on the window's focus: runs after the first composition is committed and again when the
    // window gets the focus back from a dialog. By then the focusRequester is attached to the hidden
    // button, so focus moves there and key events reach its key handler.
    DisposableEffect(LocalWindowInfo.current.isWindowFocused) {
        focusRequester.requestFocus()

        // Requesting focus leaves nothing to undo, so the dispose block is empty.
        onDispose {

        }
    }
}

/**
 * Draws one bordered, tappable option: a gray strip, the option label taking the spare width, then
 * the command in parentheses, so textCommand "R" shows as "(R)".
 */
@Composable
private fun ItemOption(
    textOption: String, textCommand: String, clickOption: () -> Unit
) {
    // The 5dp padding is applied before the border and the click handler, so both the outline and
    // the tap area sit inside that margin.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(5.dp, 5.dp)
            .border(1.dp, grayLight)
            .clickable { clickOption() },
        verticalAlignment = Alignment.CenterVertically
    ) {

        // An empty 10dp by 35dp gray Row serves as an accent bar at the left edge.
        Row(
            modifier = Modifier
                .height(35.dp)
                .width(10.dp)
                .background(grayLight),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

        }

        // weight(1f) lets the label take all leftover width, which pushes the command box to the
        // right end.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(10.dp)
        ) {
            Text(
                text = textOption,
                fontWeight = FontWeight.Bold
            )
        }

        Box(
            modifier = Modifier
                .height(35.dp)
                .padding(end = 10.dp),
            contentAlignment = Alignment.Center
        ) {

            Text(
                text = "($textCommand)",
                textAlign = TextAlign.Center,
            )
        }

    }
}

/**
 * The preview supplies a no-op clickState by default and sample values, including command "R".
 * keyCodeOption keeps its default, so in this preview only Enter is mapped to a callback.
 */
@Preview(showBackground = true)
@Composable
fun PrintingViewPrev(
    clickState: MutableState<((BaseActivity.ClickType, Int, Int) -> Unit)> = mutableStateOf(
        { _, _, _ -> }
    )
) {
    PrintingView(title = stringResource(id = R.string.detail),
        subTitle = stringResource(id = R.string.printing),
        textNumber = "JBHU023437345",
        clickUser = {},
        textPrint = stringResource(id = R.string.press_reprint),
        textOption = "Reprint",
        clickOption = {},
        textCommandOption = "R",
        clickContinue = {},
        clickState = clickState, clickBack = {}
    )
}
