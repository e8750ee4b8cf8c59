/*
 * Builds a full-screen Compose list screen for a keypad-driven device: a toolbar, an upper-cased
 * subtitle with an optional count, a numbered scrollable list, an optional extra-option button and
 * an abort/right footer. Input arrives in two ways. A zero-sized focused button turns hardware
 * key-up events into OnKeyPress calls. The screen also writes a dispatcher lambda into the shared
 * clickState, which whoever holds that state calls with a click type, key code and number. The
 * dispatcher selects rows by 1-based number, pages the LazyColumn by half a screen, or fires the
 * right and other-option callbacks, while each row is drawn by one of four item composables chosen
 * by typeList.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.entities.ModelList
import com.syrimex.thehomedepot.model.entities.Trailer
import com.syrimex.thehomedepot.ui_compose.components.Footer
import com.syrimex.thehomedepot.ui_compose.components.Toolbar
import com.syrimex.thehomedepot.ui_compose.extensions.simpleVerticalScrollbar
import com.syrimex.thehomedepot.ui_compose.theme.grayLight
import com.syrimex.thehomedepot.ui_compose.theme.orange500
import com.syrimex.thehomedepot.ui_compose.theme.red
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.OnKeyPress

import kotlinx.coroutines.launch

/**
 * Screen entry point; the caller owns clickState and must call its current value to deliver typed
 * clicks, since this composable only fills it in. keyCodeRight defaults to -1 and
 * keyCodeOtherOption to 0, and each is only matched against the keyCode passed into that lambda.
 */
@Composable
fun ListSelectView(
    title: String,
    subTitle: String,
    textNumber: String = "",
    listData: List<ModelList>,
    clickUser: () -> Unit,
    clickOption: (index: Int) -> Unit,
    clickAbort: () -> Unit,
    clickBack: () -> Unit,
    textOtherOption: String = "",
    textCommandOtherOption: String = "",
    keyCodeOtherOption: Int = 0,
    clickOtherOption: () -> Unit = {},
    typeList: TypeList = TypeList.DETAIL,
    clickState: MutableState<(type: BaseActivity.ClickType, keyCode: Int, number: Int) -> Unit>,
    clickRight: () -> Unit = {},
    labelRight: String = "",
    commandRight: String = "",
    keyCodeRight: Int = -1,
    onKeyPress: OnKeyPress,
    enableSelect: Boolean = true
) {

    // Shared by the LazyColumn and the UP/DOWN handlers, so key paging reads the same layoutInfo
    // the list is drawn with.
    val state = rememberLazyListState()

    // Scope tied to this composition; scrollToItem is a suspend call, so the non-composable
    // dispatcher launches it here.
    val scope = rememberCoroutineScope()

    // Remembered so the same requester stays attached to the hidden button across recompositions;
    // the DisposableEffect at the end asks it for focus.
    val requester = remember { FocusRequester() }

    // Reassigned on every recomposition, so the lambda always captures the current listData,
    // enableSelect and callbacks rather than those of the first composition.
    clickState.value = { type, keyCode, number ->
        if (keyCode == keyCodeRight) clickRight()
        else {
            // The keyCodeRight test runs before this dispatch, so a matching key code fires
            // clickRight whatever the click type is.
            when (type) {
                // ENTER is deliberately a no-op on this screen.
                BaseActivity.ClickType.ENTER -> {}
                // Numbers are 1-based to match the index shown on each row. For example, 3 with
                // five rows calls clickOption(2). A 0, a number above listData.size, or any number
                // while enableSelect is false is ignored.
                BaseActivity.ClickType.NUMBER -> {
                    if (enableSelect && number <= listData.size && number > 0) clickOption(number - 1)
                }
                // Pages up by half the visible rows, measured from the first visible item.
                BaseActivity.ClickType.UP -> {
                    // Number of rows currently laid out on screen, which is zero before the first
                    // layout.
                    val sizeList = state.layoutInfo.visibleItemsInfo.size
                    val firstIndex = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
                    // Example: rows 10..17 visible gives sizeList 8 and firstIndex 10, so the list
                    // scrolls to 10 - 4 = 6. With firstIndex 2 the result, -2, is clamped to 0.
                    var newPosition = (firstIndex - (sizeList / 2))
                    if (newPosition < 0) newPosition = 0
                    // scrollToItem puts the target row at the top where the list length allows.
                    scope.launch { state.scrollToItem(newPosition) }
                }
                // Pages down by half the visible rows, measured from the last visible item and
                // clamped to the list end.
                BaseActivity.ClickType.DOWN -> {
                    val sizeList = state.layoutInfo.visibleItemsInfo.size
                    val lastIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                    // With an empty list totalItemsCount is 0, so this is -1, and the later check
                    // raises the target back to 0.
                    val lastIndexFinal = state.layoutInfo.totalItemsCount - 1
                    // Example: rows 10..17 visible in a 20-row list gives 17 + 4 = 21, clamped to
                    // 19.
                    var newPosition = (lastIndex + (sizeList / 2))
                    if (newPosition > lastIndexFinal) newPosition = lastIndexFinal
                    if (newPosition < 0) newPosition = 0
                    scope.launch { state.scrollToItem(newPosition) }
                }
                else -> {
                    // Only click types not handled above reach this check, so an other-option key
                    // never competes with number selection or paging.
                    if (keyCode == keyCodeOtherOption) clickOtherOption()
                }
            }
        }
    }

    // Vertical chain: toolbar, subtitle, list, options box, footer, each linked to its neighbours.
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {

        // All references are created on each pass even when their views are not composed. The
        // subtitle only links to numberTextRef when the number text exists.
        val (toolbar, subTitleRef, numberTextRef) = createRefs()
        val (listRef, footerRef) = createRefs()
        val (optionsBoxRef) = createRefs()

        // The back arrow is hidden, but clickBack is still handed to the Toolbar.
        Toolbar(
            title = title.uppercase(),
            clickUser = clickUser,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    bottom.linkTo(subTitleRef.top)
                },
            isVisibleBack = false,
            clickBack = clickBack
        )

        Text(
            text = subTitle.uppercase(),
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .constrainAs(subTitleRef) {
                    // Sits between the toolbar and the list; its end moves left to make room for
                    // the number text when one is shown.
                    top.linkTo(toolbar.bottom)
                    bottom.linkTo(listRef.top)
                    start.linkTo(parent.start)
                    if (textNumber.isNotEmpty()) end.linkTo(numberTextRef.start)
                    else end.linkTo(parent.end)
                }
                .testTag(stringResource(R.string.tag_subtitle))
        )

        // The count text appears only when textNumber is non-empty, matching the condition in the
        // subtitle's end constraint.
        if (textNumber.isNotEmpty())
            Text(
                text = textNumber.uppercase(),
                color = orange500,
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
                modifier = Modifier
                    .constrainAs(numberTextRef) {
                        // Top and bottom are tied to the subtitle's edges, centring the count
                        // vertically on that line at the right edge.
                        top.linkTo(subTitleRef.top)
                        bottom.linkTo(subTitleRef.bottom)
                        end.linkTo(parent.end)
                    }
            )

        // Zero-sized button that keeps the focus to receive the hardware key events
        Button(
            modifier = Modifier
                .focusRequester(requester)
                .onFocusChanged { focusState -> }
                .onPreviewKeyEvent { key ->    // before the button's own click on Enter
                    var result = false
                    // Only key-up events are handled; key-down events return false and continue to
                    // normal handling.
                    if (key.nativeKeyEvent.action == KeyEvent.ACTION_UP)
                        when (key.nativeKeyEvent.keyCode) {
                            in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                                // KeyEvent.getNumber gives the digit of the pressed key, so
                                // KEYCODE_5 reports 5.
                                onKeyPress.onNumberKeyPress(key.nativeKeyEvent.number)
                                result = true
                            }
                            // Star, numpad multiply and Enter all act as confirm on this keypad.
                            KeyEvent.KEYCODE_NUMPAD_MULTIPLY, KeyEvent.KEYCODE_STAR, KeyEvent.KEYCODE_ENTER -> {
                                onKeyPress.onEnterKeyPress()
                                result = true
                            }
                            // Slash and numpad divide act as abort.
                            KeyEvent.KEYCODE_NUMPAD_DIVIDE, KeyEvent.KEYCODE_SLASH -> {
                                onKeyPress.onAbortKeyPress()
                                result = true
                            }
                            KeyEvent.KEYCODE_NUMPAD_ADD -> {
                                onKeyPress.onPlusKeyPress()
                                result = true
                            }
                            // Tab maps to the down action.
                            KeyEvent.KEYCODE_TAB -> {
                                onKeyPress.onDownKeyPress()
                                result = true
                            }
                            in KeyEvent.KEYCODE_STAR..KeyEvent.KEYCODE_POUND -> result = true
                        }
                    // Returning true consumes the event before the button sees it; unhandled keys
                    // return false and pass on.
                    result
                }
                .width(0.dp)
                .height(0.dp),
            onClick = { },
        ) {
            // Empty label, since the button has no size and is never seen.
            Text("")
        }

        // The list fills all vertical space between the subtitle and the options box because of
        // fillToConstraints.
        LazyColumn(
            state = state,
            modifier = Modifier
                .fillMaxWidth()
                .simpleVerticalScrollbar(state)
                .constrainAs(listRef) {
                    top.linkTo(subTitleRef.bottom)
                    bottom.linkTo(optionsBoxRef.top)
                    height = Dimension.fillToConstraints
                }
                .testTag(stringResource(R.string.tag_list))
        ) {
            // itemsIndexed gives the 0-based position used by clickOption. The same position plus
            // one is the number shown on the row and typed on the keypad.
            itemsIndexed(listData) { index, item ->
                val itemModifier = Modifier.clickable(enabled = enableSelect) { clickOption(index) }
                // typeList only chooses how a row is drawn; click handling and numbering are the
                // same for every kind.
                when (typeList) {
                    TypeList.DETAIL -> ItemDetail(
                        data = item, index = index + 1, modifier = itemModifier, enableSelect = enableSelect
                    )
                    // The four-line layout used for DETAIL_ALL.
                    TypeList.DETAIL_ALL -> ItemDetailAll(
                        data = item, index = index + 1, modifier = itemModifier, enableSelect = enableSelect
                    )
                    TypeList.DETAIL_LINE -> ItemDetailLine(
                        data = item, index = index + 1, modifier = itemModifier, enableSelect = enableSelect
                    )
                    TypeList.SIMPLE -> ItemSimple(
                        data = item, index = index + 1, modifier = itemModifier, enableSelect = enableSelect
                    )
                }
            }
        }

        // Holds the optional extra-option button; when textOtherOption is empty the box is empty
        // and the list reaches down to the footer.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(optionsBoxRef) {
                    top.linkTo(listRef.bottom)
                    bottom.linkTo(footerRef.top)
                }
        ) {

            // The button appears only with a label. clickOtherOption can still be reached through
            // keyCodeOtherOption when it is hidden.
            if (textOtherOption.isNotEmpty())
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(0.dp),
                    onClick = clickOtherOption,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = orange500
                    )
                ) {
                    Row(
                        modifier = Modifier.padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = textOtherOption, modifier = Modifier.padding(start = 10.dp),
                            fontSize = 14.sp
                        )
                        // Shows the command hint in brackets after the label, as the footer does
                        // for its actions.
                        Text(
                            text = "(${textCommandOtherOption})",
                            modifier = Modifier.padding(start = 5.dp, end = 10.dp)
                        )
                    }

                }

        }

        // The left action is always abort, with its command name. The right action uses the same
        // clickRight that a matching keyCodeRight triggers.
        Footer(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(footerRef) {
                    top.linkTo(optionsBoxRef.bottom)
                    bottom.linkTo(parent.bottom)
                },
            labelLeft = stringResource(R.string.abort),
            textCommandLeft = CommandOptionsCtrl.ABORT.commandName,
            clickLeft = clickAbort,
            labelRight = labelRight,
            textCommandRight = commandRight,
            clickRight = clickRight
        )
    }

    // Runs once when the screen enters composition, after the requester is attached, so hardware
    // keys go to the hidden button without a tap. Nothing needs releasing on dispose.
    DisposableEffect(Unit) {
        requester.requestFocus()
        onDispose { }
    }
}

/**
 * Two-line row: txt1 over txt2 beside a coloured status strip, with the number box at the end.
 */
@Composable
internal fun ItemDetail(
    data: ModelList, index: Int, modifier: Modifier = Modifier, enableSelect: Boolean = true
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The strip turns red for ERROR items and stays grayLight for NORMAL ones.
        val colorItem = when (data.type) {
            ModelList.ItemType.NORMAL -> grayLight
            ModelList.ItemType.ERROR -> red
        }
        // An empty 10dp-wide Row used only as the coloured strip; its 45dp height sets the row
        // height.
        Row(
            modifier = Modifier
                .height(45.dp)
                .width(10.dp)
                .background(colorItem),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) { }

        // weight(1F) lets the text take all the width left between the strip and the number box.
        Column(
            modifier = Modifier
                .weight(1F)
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = data.txt1)
            Text(text = data.txt2)
        }

        // The number box is shown only while selection is enabled, so users are not offered
        // numbers that the dispatcher would ignore.
        if (enableSelect) {
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(45.dp)
                    .background(color = grayLight),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "$index", textAlign = TextAlign.Center)
            }
        }

    }
}

/**
 * Four-line row: txt1 in a larger font, then three detail lines, each followed by its status in
 * brackets.
 */
@Composable
internal fun ItemDetailAll(
    data: ModelList, index: Int, modifier: Modifier = Modifier, enableSelect: Boolean = true
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        val colorItem = when (data.type) {
            ModelList.ItemType.NORMAL -> grayLight
            ModelList.ItemType.ERROR -> red
        }
        // The strip and number box are 90dp tall, double the other row kinds, to span the four
        // text lines.
        Row(
            modifier = Modifier
                .height(90.dp)
                .width(10.dp)
                .background(colorItem),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) { }

        Column(
            modifier = Modifier
                .weight(1F)
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = data.txt1, fontSize = 18.sp)
            // Each line pairs a detail with its status, such as "A (B)" for detail1 "A" and
            // status1 "B".
            Text(text = data.detail1 + " (" + data.status1 + ")")
            Text(text = data.detail2 + " (" + data.status2 + ")")
            Text(text = data.detail3 + " (" + data.status3 + ")")
        }

        if (enableSelect) {
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(90.dp)
                    .background(color = grayLight),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "$index", textAlign = TextAlign.Center)
            }
        }
    }
}

/**
 * Single-line row that joins txt1 and txt2 with a dash.
 */
@Composable
internal fun ItemDetailLine(
    data: ModelList, index: Int, modifier: Modifier = Modifier, enableSelect: Boolean = true
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        val colorItem = when (data.type) {
            ModelList.ItemType.NORMAL -> grayLight
            ModelList.ItemType.ERROR -> red
        }
        Row(
            modifier = Modifier
                .height(45.dp)
                .width(10.dp)
                .background(colorItem),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) { }

        Column(
            modifier = Modifier
                .weight(1F)
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // For example, txt1 "A" and txt2 "B" give "A - B".
            Text(text = "${data.txt1} - ${data.txt2}")
        }

        if (enableSelect) {
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(45.dp)
                    .background(color = grayLight),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "$index", textAlign = TextAlign.Center)
            }
        }
    }
}

/**
 * Smallest row: only txt1 beside the strip and the optional number box.
 */
@Composable
internal fun ItemSimple(
    data: ModelList, index: Int, modifier: Modifier = Modifier, enableSelect: Boolean = true
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        val colorItem = when (data.type) {
            ModelList.ItemType.NORMAL -> grayLight
            ModelList.ItemType.ERROR -> red
        }
        Row(
            modifier = Modifier
                .height(45.dp)
                .width(10.dp)
                .background(colorItem),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) { }

        Column(
            modifier = Modifier
                .weight(1F)
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = data.txt1)
        }

        if (enableSelect) {
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(45.dp)
                    .background(color = grayLight),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "$index", textAlign = TextAlign.Center)
            }
        }
    }
}

/**
 * Preview with nine Trailer rows, the second marked ERROR to show the red strip; the default
 * clickState holds a lambda that ignores every click.
 */
@Preview
@Composable
fun ListSelectViewPrev(state: MutableState<(type: BaseActivity.ClickType, keyCode: Int, number: Int) -> Unit> = mutableStateOf(
    { _: BaseActivity.ClickType, _: Int, _: Int -> }
)) {
    // No typeList is passed, so the preview draws DETAIL rows with selection enabled and the
    // number boxes visible.
    ListSelectView(
        title = "Trailer",
        subTitle = stringResource(R.string.select_trailer),
        textNumber = "",
        listData = listOf(
            Trailer("Algo", "Algo1"), Trailer("Algo", "Algo1", ModelList.ItemType.ERROR),
            Trailer("Algo", "Algo1"), Trailer("Algo", "Algo1"),
            Trailer("Algo", "Algo1"), Trailer("Algo", "Algo1"),
            Trailer("Algo", "Algo1"), Trailer("Algo", "Algo1"),
            Trailer("Algo", "Algo1")
        ),
        clickUser = {},
        clickOption = {},
        clickAbort = {},
        clickBack = {},
        clickState = state,
        onKeyPress = TestKeyPress()
    )
}
