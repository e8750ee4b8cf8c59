/*
 * Builds a keyboard-driven summary screen: a toolbar, a bold subtitle with an optional orange
 * number, a scrolling list of read-only summary rows followed by clickable option rows, and a
 * footer with abort and continue actions. Input arrives two ways. A zero-size button keeps the
 * focus and passes preview key events to SummaryOptionsKeyHandler(onKeyPress). The screen also
 * writes a handler into clickState, which maps ENTER, LETTER, UP and DOWN events to continue,
 * option selection and scrolling. The same LazyListState drives the list, its scrollbar and the
 * UP/DOWN scrolling.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.entities.ModelList
import com.syrimex.thehomedepot.model.entities.Options
import com.syrimex.thehomedepot.model.entities.Summary
import com.syrimex.thehomedepot.ui_compose.components.Footer
import com.syrimex.thehomedepot.ui_compose.components.Toolbar
import com.syrimex.thehomedepot.ui_compose.extensions.simpleVerticalScrollbar
import com.syrimex.thehomedepot.ui_compose.theme.grayLight
import com.syrimex.thehomedepot.ui_compose.theme.orange500
import com.syrimex.thehomedepot.ui_compose.theme.white
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.OnKeyPress
import kotlinx.coroutines.launch

/**
 * Options are selected by index into options, whether by click or by key, so callers resolve the
 * index against the same list they passed in.
 */
@Composable
fun SummaryOptionsView(
    title: String,
    subTitle: String,
    textNumber: String = "",
    clickUser: () -> Unit,
    data: List<ModelList>,
    options: List<ModelList>,
    clickOption: (idx: Int) -> Unit,
    clickAbort: () -> Unit,
    clickContinue: () -> Unit,
    clickState: MutableState<(BaseActivity.ClickType, Int, Int) -> Unit>,
    clickBack: () -> Unit,
    onKeyPress: OnKeyPress,
    isVisibleBack: Boolean = true
) {
    // Shared by the LazyColumn, its scrollbar and the UP/DOWN handlers, so scrolling by key moves
    // the same list the user sees.
    val state = rememberLazyListState()
    // The scope belongs to this composition, so scroll jobs started from key events are cancelled
    // once the screen leaves composition.
    val contextState = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }

    // The handler is reassigned on every recomposition, so it always captures the current options,
    // clickOption and clickContinue. The third Int of the event is ignored.
    clickState.value = { type, code, _ ->
        when (type) {
            BaseActivity.ClickType.ENTER -> clickContinue.invoke()
            BaseActivity.ClickType.LETTER -> {
                // The loop does not stop at the first match. Every option whose keyCode equals
                // code is reported in list order, and a code with no match does nothing. For
                // example, if options two and three share code 7, a press of 7 calls
                // clickOption(1) and then clickOption(2).
                options.forEachIndexed { idx, item ->
                    if (code == item.keyCode) {
                        clickOption.invoke(idx)
                    }
                }
            }
            // Scrolling is launched as a coroutine because it runs inside launch, not on the
            // key-event call itself.
            BaseActivity.ClickType.UP -> contextState.launch { state.scrollUp() }
            BaseActivity.ClickType.DOWN -> contextState.launch { state.scrollDown() }
            else -> Unit
        }
    }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (toolbar, subTitleText, numberText) = createRefs()
        val (list, footer) = createRefs()

        //Toolbar
        Toolbar(
            title.uppercase(),
            clickUser,
            Modifier
                .fillMaxWidth()
                .constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    bottom.linkTo(subTitleText.top)
                },
            isVisibleBack = isVisibleBack,
            clickBack = clickBack
        )
        // Invisible button that holds the focus and receives the key events
        Button(
            onClick = { },
            modifier = Modifier
                .focusRequester(focusRequester = focusRequester)
                .onFocusChanged { }
                .onPreviewKeyEvent(SummaryOptionsKeyHandler(onKeyPress))
                .width(0.dp)
                .height(0.dp)
        ) { }
        //Text Command
        Text(
            subTitle.uppercase(),
            modifier = Modifier.constrainAs(subTitleText) {
                top.linkTo(toolbar.bottom)
                bottom.linkTo(list.top)
                start.linkTo(parent.start)
                // This uses the same test as the numberText block below. The subtitle's end is
                // linked to numberText only when that Text is composed, and to the parent end
                // otherwise.
                if (textNumber.isNotEmpty()) {
                    end.linkTo(numberText.start)
                } else {
                    end.linkTo(parent.end)
                }
            },
            fontWeight = FontWeight.Bold
        )

        //Number Command
        if (textNumber.isNotEmpty()) {
            Text(
                textNumber.uppercase(),
                modifier = Modifier.constrainAs(numberText) {
                    // Linking top and bottom to the subtitle's own edges centres the smaller 12sp
                    // number vertically against the subtitle line.
                    top.linkTo(subTitleText.top)
                    bottom.linkTo(subTitleText.bottom)
                    start.linkTo(subTitleText.end)
                },
                color = orange500,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }

        //List
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .simpleVerticalScrollbar(state)
                .constrainAs(list) {
                    // With fillToConstraints, the list takes exactly the space between the
                    // subtitle and the footer. Long content scrolls inside it and does not push
                    // the footer off screen.
                    top.linkTo(subTitleText.bottom)
                    bottom.linkTo(footer.top)
                    height = Dimension.fillToConstraints
                },
            state = state,
            content = {
                data.forEachIndexed { index, item ->
                    item {
                        ItemSummary(
                            item.txt1,
                            item.txt2,
                            index
                        )
                    }
                }
                item {
                    Spacer(
                        modifier = Modifier
                            .height(10.dp)
                            .fillMaxWidth()
                    )
                }
                options.forEachIndexed { index, item ->
                    item {
                        ItemOptionSummary(
                            item.txt1,
                            item.txt2,
                            item.command
                        ) {
                            clickOption.invoke(index)
                        }
                    }
                }
                item {
                    Spacer(
                        modifier = Modifier
                            .height(10.dp)
                            .fillMaxWidth()
                    )
                }
            }
        )

        //Footer
        Footer(
            Modifier
                .fillMaxWidth()
                .constrainAs(footer) {
                    top.linkTo(list.bottom)
                    bottom.linkTo(parent.bottom)
                },
            stringResource(id = R.string.abort),
            CommandOptionsCtrl.ABORT.commandName,
            { clickAbort.invoke() },
            stringResource(id = R.string._continue),
            stringResource(id = R.string.enter),
            { clickContinue.invoke() }
        )
    }

    // Keyed on the window's focus: runs when the screen enters composition and again when the window
    // gets the focus back from a dialog. Effects run after composition, so the focus requester is
    // already attached to the zero-size button. Focus must land there for its key handler to run.
    DisposableEffect(key1 = LocalWindowInfo.current.isWindowFocused) {
        focusRequester.requestFocus()
        // Nothing is set up that needs undoing, so the dispose block is empty.
        onDispose {

        }
    }

}

/**
 * Shows one label-value row. Even indices get grayLight and odd ones white, so index 0 is gray and
 * index 1 is white. The weights 2 and 1.5 give the title 2/3.5, about 57% of the row width, and
 * the value the rest.
 */
@Composable
internal fun ItemSummary(title: String, value: String, index: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (index % 2 == 0) grayLight else white)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier.weight(2f),
            text = "${title}:",
            fontWeight = FontWeight.Bold
        )
        Text(
            modifier = Modifier.weight(1.5f),
            text = value
        )
    }
}

/**
 * Shows one selectable option: a thin gray bar, then the title and value in bold, then the command
 * in parentheses at the right. Clicking anywhere inside the border calls clickOption.
 */
@Composable
internal fun ItemOptionSummary(
    title: String,
    value: String,
    textCommand: String,
    clickOption: () -> Unit
) {
    // Padding comes before border and clickable, so the border is drawn 5dp in from the row edge
    // and the outer padding does not respond to clicks.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 5.dp, vertical = 5.dp)
            .border(1.dp, grayLight)
            .clickable { clickOption.invoke() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This empty Row only paints a 10dp by 35dp gray bar as a marker on the left edge.
        Row(
            modifier = Modifier
                .height(35.dp)
                .width(10.dp)
                .background(grayLight),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

        }
        // weight(1f) gives the text all the width left over, which keeps the command box at its
        // natural width against the right edge.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.padding(end = 5.dp),
                text = "$title: ",
                fontWeight = FontWeight.Bold
            )
            Text(
                text = value,
                fontWeight = FontWeight.Bold
            )
        }
        Box(
            modifier = Modifier
                .height(35.dp)
                .padding(end = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            // A command such as "Alt+A" is shown as "(Alt+A)".
            Text(
                modifier = Modifier,
                text = "($textCommand)",
                textAlign = TextAlign.Center
            )
        }
    }
}

//region Previews
//################################### Display previews
@Composable
fun SummaryOptionsViewPrev(
    state: MutableState<(BaseActivity.ClickType, Int, Int) -> Unit> = mutableStateOf({ _, _, _ -> })
) {
    // Fills the screen with sample Summary and Options entries. The default state is a no-op
    // handler, which the screen overwrites as soon as it composes. The three sample options share
    // kCode 0, so if kCode is what the LETTER path compares, a matching press would select all
    // three in turn.
    SummaryOptionsView(
        title = "Trailer",
        clickUser = { },
        subTitle = stringResource(id = R.string.shipment_summary),
        textNumber = "",
        data = listOf(
            Summary(text1 = "Appt Date/Time", text2 = "12/21/10 13:31"),
            Summary(text1 = "IB TMS Shiopment #", text2 = "12/21/10 13:31"),
            Summary(text1 = "Vendor: ", text2 = "LESS POTTERY 88300"),
            Summary(text1 = "Appt Date/Time", text2 = "12/21/10 13:31"),
            Summary(text1 = "Appt Date/Time", text2 = "12/21/10 13:31"),
            Summary(text1 = "Appt Date/Time", text2 = "12/21/10 13:31"),
        ),
        clickOption = { },
        options = listOf(
            Options(text1 = "Carrier", "JB Hunt", "Alt+A", kCode = 0),
            Options(text1 = "Carrier", "JB Hunt", "Alt+A", kCode = 0),
            Options(text1 = "Carrier", "JB Hunt", "Alt+A", kCode = 0),
        ),
        clickAbort = { },
        clickContinue = { },
        clickBack = { },
        onKeyPress = TestKeyPress(),
        clickState = state
    )
}
//endregion
