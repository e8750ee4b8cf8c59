/*
 * Builds a keyboard-driven search screen with a text input, a numbered list of ModelList rows, an
 * optional extra action button and a footer with abort and confirm actions. Key handling is wired
 * in by writing a lambda into the caller's clickState, so whoever holds that state can route
 * ENTER, UP, DOWN and CTRL events into this screen. The typed text lives in saveable state and
 * goes to clickBottomRight both from ENTER and from the footer's right button. Rows are drawn by
 * SearchItemDetailLine or SearchItemSimple according to typeList, and their 1-based Ctrl labels
 * line up with the CTRL branch, which calls clickOption(option - 1).
 */
package com.syrimex.thehomedepot.ui_compose.ui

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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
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
import com.syrimex.thehomedepot.model.entities.AuditSelectList
import com.syrimex.thehomedepot.model.entities.ModelList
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
 * Optional parts are switched by empty strings: an empty textNumber hides the orange number line
 * and an empty textOtherOption hides the extra button. The default keyCodeOtherOption of -1 only
 * matches a CTRL event whose key code is also -1.
 */
@Composable
fun SearchListView(
    title: String,
    subTitle: String,
    textNumber: String = "",
    listData: List<ModelList>,
    textEmpty: String = "Empty",
    textStart: String,
    textDefault: String = "",
    clickUser: () -> Unit,
    clickOption: (Int) -> Unit,
    clickAbort: () -> Unit,
    textBottomRight: String,
    clickBottomRight: (String) -> Unit,
    textOtherOption: String = "",
    textCommandOtherOption: String = "",
    keyCodeOtherOption: Int = -1,
    clickOtherOption: () -> Unit = {},
    typeList: TypeList = TypeList.DETAIL,
    onKeyPress: OnKeyPress,
    clickState: MutableState<(click: BaseActivity.ClickType, keyCode: Int, option: Int) -> Unit>,
    clickBack: () -> Unit
) {

    // Shared by the LazyColumn and the key handler, so UP and DOWN can read which rows are visible
    // and scroll the same list.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // textDefault is only the starting value; later changes to it are ignored because the saved
    // text is kept across recompositions and configuration changes.
    var text by rememberSaveable { mutableStateOf(textDefault) }

    // Attached to the input field; UP at the top of the list and the initial effect both move
    // focus here.
    val focusReq = remember { FocusRequester() }
    val focusReqDefault = remember { FocusRequester() }

    // Reassigned on every recomposition, so the handler always uses the current listData and
    // callbacks. Reading text inside the lambda goes through the state delegate, so ENTER submits
    // what is typed at the moment of the key press.
    clickState.value = { click, keyCode, option ->
        when (click) {
            BaseActivity.ClickType.ENTER -> clickBottomRight(text)
            // Pages up by half the visible row count. Example: 10 rows visible with the first at
            // index 12 gives to = 12 - 5 = 7; with the first at index 3, to = -2 is clamped to 0.
            BaseActivity.ClickType.UP -> {
                val size = listState.layoutInfo.visibleItemsInfo.size
                val top = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0

                var to = top - (size / 2)
                if (to < 0) {
                    to = 0
                }
                // The check uses the first visible index, not the target, so from index 3 the
                // first UP scrolls to 0 and only the next UP moves focus to the input.
                if (top == 0) {
                    focusReq.requestFocus()
                } else {
                    coroutineScope.launch { listState.animateScrollToItem(to) }
                }
            }
            // Pages down from the last visible row by half the visible count. Example: 10 rows
            // visible, last index 9, 30 items gives to = 14.
            BaseActivity.ClickType.DOWN -> {
                val size = listState.layoutInfo.visibleItemsInfo.size
                val down = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                val listSize = listState.layoutInfo.totalItemsCount

                var to = down + (size / 2)

                // Clamps to the last index, so 10 visible, last index 27, 30 items gives 32, which
                // becomes 29.
                if (to > (listSize - 1)) {
                    to = listSize - 1
                }
                // With an empty listData the LazyColumn is not composed, the state reports 0
                // items, to becomes -1 and no scroll is launched.
                if (to >= 0) {
                    coroutineScope.launch { listState.animateScrollToItem(to) }
                }
            }
            // The extra-option key code is checked first, so it wins over a numbered shortcut with
            // the same code. Otherwise option must be 1..listData.size: Ctrl + 3 calls
            // clickOption(2), the same index a tap on the third row passes, and 0 or anything past
            // the end is ignored.
            BaseActivity.ClickType.CTRL -> {
                if (keyCodeOtherOption == keyCode) {
                    clickOtherOption()
                } else if (option <= listData.size && option > 0) {
                    clickOption(option - 1)
                }
            }
            else -> {}
        }
    }

    // Children are chained top to bottom: toolbar, subtitle, optional number, input, list,
    // extra-option box, footer; each links to its neighbours.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {

        // References are created even for views that may not be composed, such as numberRef, so
        // constraints can name them unconditionally.
        val (topBarRef, subTitleRef, numberRef) = createRefs()
        val (inputRef) = createRefs()
        val (keyOptionRef) = createRefs()
        val (listRef, footerRef) = createRefs()
        val (otherOptionRef) = createRefs()

        Toolbar(
            title = title.uppercase(),
            clickUser = { clickUser() },
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(topBarRef) {
                    top.linkTo(parent.top, margin = 10.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(subTitleRef.top)
                },
            clickBack = clickBack
        )

        Text(
            text = subTitle.uppercase(),
            fontWeight = FontWeight.Bold,
            modifier = Modifier.constrainAs(subTitleRef) {
                top.linkTo(topBarRef.bottom, margin = 15.dp)
                start.linkTo(topBarRef.start, margin = 25.dp)
                // The subtitle's bottom targets the number line only when it is shown, so the
                // chain skips it when textNumber is empty.
                bottom.linkTo(if (textNumber.isNotEmpty()) numberRef.top else inputRef.top)
            }
        )

        if (textNumber.isNotEmpty()) {
            Text(
                text = textNumber.uppercase(),
                color = orange500,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.constrainAs(numberRef) {
                    top.linkTo(subTitleRef.bottom, margin = 2.dp)
                    start.linkTo(subTitleRef.start)
                }
            )
        }

        // Text edits update the saveable text; key events on the field are passed to
        // KeyPressListener with onKeyPress. singleLine keeps it to one row.
        OutlinedTextField(

            value = text,
            onValueChange = { text = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .focusRequester(focusReq)
                .onKeyEvent(KeyPressListener(onKeyPress))
                .constrainAs(inputRef) {
                    top.linkTo(subTitleRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(keyOptionRef.start)
                }
                .testTag(stringResource(id = R.string.tag_search_list_input)),
            label = {
                Text(
                    textStart,
                    fontSize = 15.sp,
                    letterSpacing = 2.sp
                )
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Default
            ),
            singleLine = true,
            maxLines = 1
        )

        // Fills the space between the input and the extra-option box, so the list's height shrinks
        // or grows with the extra button.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(listRef) {
                    top.linkTo(inputRef.bottom)
                    bottom.linkTo(otherOptionRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        ) {
            // An empty list shows the icon and textEmpty instead of the LazyColumn, so listState
            // then has no items.
            if (listData.isNotEmpty()) {
                LazyColumn(
                    state = listState,
                    modifier = Modifier
                        .focusRequester(focusReqDefault)
                        .simpleVerticalScrollbar(listState)
                        .fillMaxSize()
                        .testTag(stringResource(id = R.string.tag_search_list))
                ) {
                    // Items are labelled from 1, matching the Ctrl + number shortcuts
                    itemsIndexed(listData) { index, item ->
                        val itemModifier = Modifier.clickable { clickOption(index) }
                        // Clicks pass the 0-based index while the label gets index + 1; DETAIL
                        // uses the detail row and every other TypeList value uses the simple row.
                        when (typeList) {
                            TypeList.DETAIL -> SearchItemDetailLine(item, index + 1, itemModifier)
                            else -> SearchItemSimple(item, index + 1, itemModifier)
                        }
                    }
                }
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_empty),
                        contentDescription = "IconEmptu",
                        modifier = Modifier
                            .width(150.dp)
                            .height(150.dp)
                            .padding(25.dp)
                    )
                    Text(
                        text = textEmpty,
                        modifier = Modifier.padding(start = 25.dp, end = 25.dp, bottom = 25.dp)
                    )
                }
            }
        }

        // Always composed so the list and footer stay chained; with no button it has no content
        // and takes no height.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(otherOptionRef) {
                    top.linkTo(listRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(footerRef.top)
                }
        ) {
            if (textOtherOption.isNotEmpty()) {
                Button(
                    onClick = { clickOtherOption() },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(0.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = orange500)
                ) {
                    // Shows the label followed by its shortcut in brackets, e.g. "Print" with "F2"
                    // gives "Print (F2)".
                    Text(text = "$textOtherOption ($textCommandOtherOption)")
                }
            }
        }

        // The left side uses the ABORT command name and calls clickAbort; the right side shows
        // textBottomRight and submits the current text, matching the ENTER branch.
        Footer(
            labelLeft = stringResource(id = R.string.abort),
            textCommandLeft = CommandOptionsCtrl.ABORT.commandName,
            labelRight = stringResource(id = R.string.enter),
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(footerRef) {
                    top.linkTo(otherOptionRef.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            clickLeft = { clickAbort() },
            textCommandRight = textBottomRight,
            clickRight = { clickBottomRight(text) }
        )
    }

    // Keyed on Unit, so it runs once when the screen enters composition and puts focus in the
    // input; recompositions do not steal focus back.
    DisposableEffect(Unit) {
        focusReq.requestFocus()
        onDispose { }
    }
}

/**
 * A 45 dp row with a 10 dp colour strip, txt1 taking the remaining width, and a grey Ctrl label;
 * index arrives already 1-based.
 */
@Composable
internal fun SearchItemSimple(
    list: ModelList,
    index: Int,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
    ) {
        // With no else branch, a new ItemType value needs a case here and in SearchItemDetailLine
        // before it compiles.
        val color = when (list.type) {
            ModelList.ItemType.NORMAL -> grayLight
            ModelList.ItemType.ERROR -> red
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .height(45.dp)
                .width(10.dp)
                .background(color)
        ) {
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(10.dp)
        ) {
            Text(text = list.txt1)
        }
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .wrapContentWidth()
                .height(45.dp)
                .background(grayLight),
        ) {
            Text(
                text = stringResource(id = R.string.ctrl) + " + " + index,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Like SearchItemSimple but 35 dp tall, with txt2 appended to txt1 and a smaller, padded Ctrl
 * label.
 */
@Composable
internal fun SearchItemDetailLine(
    list: ModelList,
    index: Int,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
    ) {
        val color = when (list.type) {
            ModelList.ItemType.NORMAL -> grayLight
            ModelList.ItemType.ERROR -> red
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .height(35.dp)
                .width(10.dp)
                .background(color)
        ) {
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(10.dp)
        ) {
            // Only a truly empty txt2 drops the separator; a txt2 of a single space still produces
            // txt1 followed by " - " and the space.
            if (list.txt2.isNotEmpty()) {
                Text(text = list.txt1 + " - " + list.txt2)
            } else {
                Text(text = list.txt1)
            }
        }
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .wrapContentWidth()
                .height(35.dp)
                .background(grayLight),
        ) {
            Text(
                text = stringResource(id = R.string.ctrl) + " + " + index,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 5.dp),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * The default state holds a handler that does nothing, so key events are ignored in the preview;
 * the sample list includes blank values to show how such rows render.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
fun SearchListViewPrev(
    state: MutableState<(click: BaseActivity.ClickType, keyCode: Int, option: Int) -> Unit> =
        mutableStateOf({ _: BaseActivity.ClickType, _: Int, _: Int -> })
) {

    SearchListView(
        title = stringResource(id = R.string.audit),
        subTitle = stringResource(id = R.string.select_dock),
        textNumber = "jbh1234567",
        listData = listOf(
            AuditSelectList("001", "APHU6389576"),
            AuditSelectList("002", "SCHNT149711 "),
            AuditSelectList("003", " "),
            AuditSelectList("004", "EISU8025068"),
            AuditSelectList("005", "SCNN4030262"),
            AuditSelectList("006", " "),
            AuditSelectList("007", "SWFT025887"),
            AuditSelectList("008", " "),
            AuditSelectList("009", " "),
        ),
        textEmpty = "",
        textStart = "First Door (Ctrl+S)",
        textDefault = "",
        clickUser = { },
        clickOption = { },
        clickAbort = { },
        textBottomRight = "",
        clickBottomRight = { },
        onKeyPress = TestKeyPress(),
        clickState = state,
        clickBack = { }
    )
}
