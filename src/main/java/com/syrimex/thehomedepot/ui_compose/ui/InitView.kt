package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.components.CustomButton
import com.syrimex.thehomedepot.view.BaseActivity

@Composable
fun InitView(
    version: String,
    startClick: () -> Unit,
    serverSettings: () -> Unit,
    clickState: MutableState<(BaseActivity.ClickType, Int, Int) -> Unit>,
) {
    // remember keeps one FocusRequester across recompositions, so the modifier and the later
    // requestFocus call refer to the same object.
    val requester = remember { FocusRequester() }
    // This screen ignores hardware clicks
    clickState.value = { _, _, _ ->
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // img pins the main column to the top, while iconI and text form the footer chain.
        val (img, iconI, text) = createRefs()
        // Center key starts, space bar opens the server settings
        val keyEventFun = remember(startClick, serverSettings) {
            { keyEvent: KeyEvent ->
                if (keyEvent.type == KeyEventType.KeyDown) {
                    when (keyEvent.key) {
                        Key.DirectionCenter -> {
                            startClick()
                            true
                        }

                        Key.Spacebar -> {
                            serverSettings()
                            true
                        }

                        else -> {
                            false
                        }
                    }
                } else {
                    false
                }
            }
        }
        // The key handler sits on the same column as the focus requester, so it receives keys only
        // while focus is inside this column.
        Column(
            modifier = Modifier
                .focusRequester(requester)
                .onKeyEvent(keyEventFun).constrainAs(img) {
                    top.linkTo(parent.top)
                }
        ) {
            Image(
                painter = painterResource(id = R.drawable.zebra_yms),
                contentDescription = "initLogo",
                modifier = Modifier
                    .width(180.dp)
                    .height(180.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(25.dp))
            // Keying the wrapper on startClick gives the button a stable lambda that changes only
            // when the callback does.
            val clickStartFun = remember(startClick) {
                { startClick() }
            }
            CustomButton(
                onClick = clickStartFun,
                modifier = Modifier
                    .padding(horizontal = 25.dp)
                    .fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.device_activate))
            }
            Spacer(modifier = Modifier.height(8.dp))
            val clickServerSettingsFun = remember(serverSettings) {
                { serverSettings() }
            }
            // The semantics description "setting" labels this button for accessibility services
            // and tests, apart from its visible text.
            CustomButton(
                onClick = clickServerSettingsFun,
                modifier = Modifier
                    .padding(horizontal = 25.dp)
                    .fillMaxWidth()
                    .semantics { contentDescription = "setting" },
            ) {
                Text(text = stringResource(R.string.settings))
            }
            Spacer(modifier = Modifier.height(25.dp))
        }
        // The footer icon and text share this alpha, so they render equally faded.
        val alphaConstraint = 0.8f
        Image(
            painter = painterResource(id = R.drawable.ic_zebra),
            contentDescription = "ZebraInit",
            modifier = Modifier
                .height(45.dp)
                .alpha(alphaConstraint)
                .constrainAs(iconI) {
                    // The icon's vertical center follows the text column, which is pinned to the
                    // bottom, so the icon lines up with the footer text.
                    centerVerticallyTo(text)
                },
        )
        Column(modifier = Modifier
            .alpha(alphaConstraint).padding(start=8.dp).constrainAs(text) {
                bottom.linkTo(parent.bottom)
                start.linkTo(iconI.end)
            }) {
            Text(text = version, fontSize = 12.sp)
            Text(text = stringResource(R.string.copy_right), fontSize = 12.sp)
        }
        // The packed chain centers the icon and text as one group across the width.
        createHorizontalChain(iconI, text, chainStyle = ChainStyle.Packed)
    }
    // Keyed on Unit, this runs once when InitView enters composition, after the requester is
    // attached; onDispose has nothing to release.
    DisposableEffect(Unit) {
        requester.requestFocus()
        onDispose {

        }
    }
}

@Preview
@Composable
fun InitViewPrev(
    clickState: MutableState<(BaseActivity.ClickType, Int, Int) -> Unit> =
        mutableStateOf({ _: BaseActivity.ClickType, _: Int, _: Int -> })
) {
    // The preview passes a fixed version string, empty callbacks and a default no-op click holder.
    InitView("v1.2.3", {}, {}, clickState)
}
