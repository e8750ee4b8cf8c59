/*
 * Draws the server settings screen in Compose. A back icon and an orange title sit at the top, and
 * an import button is fixed at the bottom. Between them is a scrollable area with the server
 * address and its URL, a debug switch, three YMS switches and the token name list. The screen
 * keeps no data of its own apart from the three YMS switch states, and user actions reach the
 * caller only through the callbacks passed in. ServerSettingView lays out the frame in a
 * ConstraintLayout and builds the lower section from SectionTitle, SwitchRow and TokenNameView,
 * which share its 13sp text and orange dividers.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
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
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.ui_compose.theme.grayLight
import com.syrimex.thehomedepot.ui_compose.theme.orange500
import com.syrimex.thehomedepot.view.BaseActivity

/**
 * Each switch gets an initial value and a change callback. Debug mode is drawn straight from
 * debugModeDefault, so that switch moves only when the caller recomposes with a new value.
 * Encrypt, live load and trailer type are copied into saveable state on first composition and
 * survive recreation. Later changes to their defaults are not picked up, because rememberSaveable
 * has no keys.
 */
@ExperimentalComposeUiApi
@OptIn(ExperimentalLayoutApi::class)
@SuppressLint("UseSwitchCompatOrMaterialCode")
@Composable
fun ServerSettingView(
    url: String, clickEditServerAddress: () -> Unit,
    clickAddTokenName: () -> Unit,
    listTokenNames: List<TokenName>,
    clickEditTokenName: (TokenName) -> Unit,
    debugModeDefault: Boolean, changeDebugMode: (Boolean) -> Unit = {},
    encryptDefault: Boolean, changeEncrypt: (Boolean) -> Unit = {},
    liveLoadDefault: Boolean, changeLiveLoad: (Boolean) -> Unit = {},
    trailerTypeDefault: Boolean, changeTrailerType: (Boolean) -> Unit = {},
    clickBack: () -> Unit,
    clickImport: () -> Unit

) {

    // Saved switch states for the encrypt, live load and trailer type options
    var encrypt by rememberSaveable { mutableStateOf(encryptDefault) }
    var liveLoad by rememberSaveable { mutableStateOf(liveLoadDefault) }
    var trailerType by rememberSaveable { mutableStateOf(trailerTypeDefault) }

    val scrollState = rememberScrollState()

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()) {
        // One reference per constrained child; the scroll area is positioned against the divider
        // above and the import button below.
        val (title, divider, scroll, back, importButton) = createRefs()
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "IconBack",
            modifier = Modifier.constrainAs(back) {
                // Its top and bottom are tied to the title's top and bottom, so the back icon is
                // centred on the title's height.
                top.linkTo(title.top)
                bottom.linkTo(title.bottom)
                start.linkTo(parent.start)
            }.clickable { clickBack() },
            tint = orange500,
        )
        Text(
            text = stringResource(id = R.string.server_setting),
            modifier = Modifier.constrainAs(title) {
                // The title spans from the back icon's end to the right edge and sits above the
                // divider. ConstraintLayout's default bias of 0.5 centres it within that span.
                start.linkTo(back.end)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(divider.top)
            },
            color = orange500,
            fontWeight = FontWeight.Bold,
        )

        Divider(
            modifier = Modifier
                .padding(horizontal = 17.dp)
                .constrainAs(divider) {
                    top.linkTo(title.bottom)
                    bottom.linkTo(scroll.top)
                }, color = orange500, thickness = 1.dp
        )

        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .constrainAs(scroll) {
                    // The area is bounded by the divider (10dp gap) and the import button's top.
                    // fillToConstraints gives it exactly that height, so verticalScroll scrolls
                    // inside it instead of letting the column grow under the button.
                    top.linkTo(divider.bottom, margin = 10.dp)
                    bottom.linkTo(importButton.top)
                    height = Dimension.fillToConstraints
                }
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)) {


                // The edit-address callback is handed on unchanged; this section adds only the
                // divider and the URL text beneath it.
                ConstraintLayout(modifier = Modifier
                    .fillMaxWidth()) {
                    serverAddressContent(
                        clickEditServerAddress,
                    )
                }
                Divider(color = orange500, thickness = 1.dp)
                // The URL is shown as given; an empty string leaves only the 10dp vertical
                // padding.
                Text(
                    text = url,
                    modifier = Modifier.padding(vertical = 10.dp),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.debug_mode),
                    modifier = Modifier.padding(top = 10.dp, bottom = 5.dp),
                    color = orange500,
                    fontSize = 13.sp
                )
                Divider(color = orange500, thickness = 1.dp)
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp)) {
                    // Unlike SwitchRow, this label does not toggle anything; only the Switch
                    // itself changes debug mode.
                    Text(
                        text = stringResource(id = R.string.enable_debug),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = 4.dp)
                            // Label click does nothing and shows no ripple
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { })
                            .focusable(false), fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // weight(1f) gives the Box the width left over after the label, so CenterEnd
                    // puts the switch at the row's right edge.
                    Box(modifier = Modifier.weight(1f)) {
                        // checked comes from the parameter, not local state. A tap only calls
                        // changeDebugMode, so the switch stays where it is unless the caller
                        // passes back the new value.
                        Switch(
                            checked = debugModeDefault,
                            onCheckedChange = { changeDebugMode(it) },
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(0.dp)
                        )
                    }
                }
            }
            // The YMS switches, then the token names (+ adds one), one row each with its edit link.
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
                SectionTitle(stringResource(id = R.string.thdyms_settings))
                // The local state is set before the caller is told. This lets the switch flip at
                // once, whether or not the caller recomposes with new defaults.
                SwitchRow(stringResource(id = R.string.encrypt), encrypt) { encrypt = it; changeEncrypt(it) }
                SwitchRow(stringResource(id = R.string.allow_edit_live_load), liveLoad) { liveLoad = it; changeLiveLoad(it) }
                SwitchRow(stringResource(id = R.string.show_trailer_type_selected), trailerType) { trailerType = it; changeTrailerType(it) }
                // Passing clickAddTokenName makes SectionTitle draw its +. The YMS title above
                // passes nothing and so gets no +.
                SectionTitle(stringResource(id = R.string.token_name), clickAddTokenName)
                // Each TokenName gets one row, in list order. An empty list leaves the section
                // with just its title and line.
                listTokenNames.forEach { TokenNameView(it, clickEditTokenName) }
            }


        }


        Button(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .constrainAs(importButton) {
                    // The button is pinned 20dp above the bottom with 20dp side margins. Its top
                    // is the lower bound of the scroll area.
                    bottom.linkTo(parent.bottom, margin = 20.dp)
                    start.linkTo(parent.start, margin = 20.dp)
                    end.linkTo(parent.end, margin = 20.dp)
                }, onClick = { clickImport() },
            shape = RoundedCornerShape(0.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
            content = ComposableSingletonsServerSettingViewKt.lambda_1)
    }
    DisposableEffect(key1 = Unit, effect = {
        onDispose {

        }
    })
}

/** A section's title over an orange line, with a + at its end when it can [add]. */
@Composable
private fun SectionTitle(title: String, add: (() -> Unit)? = null) {
    Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 5.dp)) {
        // weight(1f) gives the title all the width not taken by the +, which pushes the + to the
        // row's end. Without a +, the title fills the row.
        Text(text = title, modifier = Modifier.weight(1f), color = orange500, fontSize = 13.sp)
        if (add != null) Text(text = "+", modifier = Modifier.clickable { add() }, color = orange500, fontWeight = FontWeight.Bold)
    }
    Divider(color = orange500, thickness = 1.dp)
}

/** A label with its switch at the row's end; a tap anywhere on the row turns it. */
@Composable
private fun SwitchRow(label: String, checked: Boolean, change: (Boolean) -> Unit) {
    // toggleable covers the whole row and calls change with the opposite of checked. Because it
    // comes before padding, the padded strip is tappable too. For example, a row showing true
    // calls change(false).
    Row(modifier = Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = change).padding(vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, modifier = Modifier.weight(1f), fontSize = 13.sp, fontWeight = FontWeight.Bold)
        // A null onCheckedChange makes the Switch display-only. The row's toggleable is then the
        // only thing that handles taps, so one tap cannot fire change twice.
        Switch(checked = checked, onCheckedChange = null)
    }
}

/**
 * Draws one token row: the name on the left, an orange edit link on the right and a grey line.
 * Tapping the link calls clickEditTokenName with this row's TokenName.
 */
@Composable
private fun TokenNameView(name: TokenName, clickEditTokenName: (TokenName) -> Unit) {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()) {
        val (tokenText, editLink) = createRefs()
        Text(
            text = name.tokenName,
            modifier = Modifier
                .padding(top = 10.dp, bottom = 5.dp)
                .constrainAs(tokenText) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start, margin = 5.dp)
                    end.linkTo(editLink.start)
                    // fillToConstraints limits the name to the space between the start margin and
                    // the edit link. A long name therefore wraps instead of pushing the link off
                    // the row.
                    width = Dimension.fillToConstraints
                    bottom.linkTo(parent.bottom)
                    // The link is centred on the name, so they stay level when the name wraps to
                    // more lines.
                },
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = stringResource(id = R.string.edit),
            modifier = Modifier
                .padding(top = 10.dp, bottom = 5.dp)
                .constrainAs(editLink) {
                    top.linkTo(parent.top)
                    start.linkTo(tokenText.end, margin = 5.dp)
                    end.linkTo(parent.end, margin = 5.dp)
                    bottom.linkTo(parent.bottom)
                    // centerVerticallyTo relinks the link's top and bottom to the name's,
                    // replacing the parent links set just above.
                    centerVerticallyTo(tokenText)
                }
                .clickable(onClick = { clickEditTokenName(name) }),
            color = orange500,
            fontSize = 13.sp
        )
        Divider(color = grayLight, thickness = 1.dp)
    }
}

/**
 * The preview renders the screen with an empty URL, no token names, every switch on and no-op
 * callbacks.
 */
@ExperimentalComposeUiApi
@Preview(showSystemUi = true)
@Composable
fun ServerSettingViewPrev(
    @PreviewParameter(StateProvider::class) clickState: MutableState<(BaseActivity.ClickType, Int, Int) -> Unit> = mutableStateOf({ _, _, _ -> }),
) {

    ServerSettingView(
        url = "", clickEditServerAddress = {},
        clickAddTokenName = {},
        listTokenNames = emptyList(),
        clickEditTokenName = {},
        debugModeDefault = true, changeDebugMode = {},
        encryptDefault = true, changeEncrypt = {},
        liveLoadDefault = true, changeLiveLoad = {},
        trailerTypeDefault = true, changeTrailerType = {},
        clickBack = {},
        clickImport = {}
    )
}
