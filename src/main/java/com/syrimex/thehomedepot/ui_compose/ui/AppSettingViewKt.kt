/*
 * Draws a settings screen: a header with a back icon and the app name, an orange divider, and a
 * scrolling list of setting groups. Each group shows its title, which can carry an option count,
 * followed by one row per option. A row shows the option name, then either a right-aligned value
 * or a switch, depending on the option's settingType. Taps on a name or value go to the option's
 * clickOption. Switch changes update local saved state and then go to changeCheck. The back icon
 * calls the caller's clickBack, and the preview feeds in sample groups.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.entities.Setting
import com.syrimex.thehomedepot.ui_compose.theme.orange500

/**
 * Lays out the header, divider and list with ConstraintLayout so the list takes all height left
 * under the header. The caller supplies the setting groups and the back action.
 */
@Composable
fun AppSettingView(settings: List<Setting>, clickBack: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The references must exist before any constrainAs block uses them, because the icon,
        // title, divider and list all link to each other.
        val (textTit, dividerTop, listOptions, iconBack) = createRefs()
        // The icon's top and bottom link to the title's top and bottom, so it is centred on the
        // title text rather than on the screen edge.
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "IconBack",
            modifier = Modifier
                .constrainAs(iconBack) {
                    top.linkTo(textTit.top)
                    start.linkTo(parent.start, 15.dp)
                    // The icon's end links to the title's start, and the title's start links back
                    // to the icon's end, so the two form a horizontal chain.
                    end.linkTo(textTit.start)
                    bottom.linkTo(textTit.bottom)
                }
                .clickable {
                    clickBack()
                },
            tint = orange500
        )
        Text(
            text = stringResource(id = R.string.app_name),
            modifier = Modifier
                .constrainAs(textTit) {
                    // With fillToConstraints the title spans from 5dp past the icon's end to the
                    // parent's end, instead of wrapping its text.
                    width = Dimension.fillToConstraints
                    top.linkTo(parent.top, 15.dp)
                    start.linkTo(iconBack.end, 5.dp)
                    end.linkTo(parent.end)
                    // Linking the title's bottom to the divider's top, and the divider's bottom to
                    // the list's top, makes the three a vertical chain under the 15dp top margin.
                    bottom.linkTo(dividerTop.top)
                },
            color = orange500,
            fontWeight = FontWeight.Bold
        )
        // The padding comes before constrainAs, so the 1dp line is inset 17dp on each side inside
        // the space its constraints give it.
        Divider(
            modifier = Modifier
                .padding(horizontal = 17.dp)
                .constrainAs(dividerTop) {
                    top.linkTo(textTit.bottom, 7.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(listOptions.top)
                },
            color = orange500,
            thickness = 1.dp
        )
        // The height is set by fillToConstraints between the divider and the parent bottom. The
        // list therefore scrolls inside that space instead of pushing past the screen, and the
        // 15dp bottom padding keeps the last group off the edge.
        LazyColumn(
            modifier = Modifier
                .constrainAs(listOptions) {
                    top.linkTo(dividerTop.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                },
            contentPadding = PaddingValues(bottom = 15.dp)
        ) {
            // Items are placed by position with no key, so each Setting in the list becomes one
            // ItemSetting group.
            items(settings) {
                ItemSetting(setting = it)
            }
        }
    }
}

/**
 * Draws one group: a small orange header, a full-width divider, then every option row of that
 * group.
 */
@Composable
private fun ItemSetting(setting: Setting) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = if (setting.enableCount) setting.title + " (" + setting.options.size + ")" else setting.title,
            modifier = Modifier
                .padding(top = 10.dp, bottom = 5.dp),
            color = orange500,
            fontSize = 13.sp
        )
        Divider(
            color = orange500,
            thickness = 1.dp
        )
        // The options are drawn with a plain loop inside the Column, not lazily, so a group's rows
        // are all composed together with its header.
        for (option in setting.options) {
            ItemSettingOption(setting = option)
        }
    }
}

/**
 * Draws one option row. The name always comes first, and the widget after it is chosen by
 * settingType.
 */
@Composable
private fun ItemSettingOption(setting: Setting.SettingOption) {
    // rememberSaveable runs its initializer only when no saved value exists. The switch keeps its
    // own value across recomposition and configuration changes, and a later change to
    // valueOptionBool at the same position does not reset it.
    val state = rememberSaveable { mutableStateOf(setting.valueOptionBool) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Text Title
        val interactionSourceText = remember { MutableInteractionSource() }
        // Tapping the name calls clickOption without a ripple, because indication is null.
        // focusable(false) is applied after clickable.
        Text(
            text = setting.nameOption,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                .clickable(
                    interactionSource = interactionSourceText, indication = null
                ) {
                    setting.clickOption()
                }
                .focusable(false),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )
        // Text Key Value
        // Switch
        when (setting.settingType) {
            // Any type other than KEY_VALUE and CHECK falls through to an empty branch, so the row
            // shows only its name. BUTTON in the preview is one such type.
            Setting.SettingType.KEY_VALUE -> {
                // Text Key Value
                val interactionSourceText = remember { MutableInteractionSource() }
                // weight(1f) lets the value take the width left after the name. End alignment, one
                // line and an ellipsis keep long values, such as the preview's server address, on
                // a single right-aligned line.
                Text(
                    text = setting.valueOption,
                    modifier = Modifier
                        .weight(1f)
                        .clickable { }
                        .clickable(
                            interactionSource = interactionSourceText, indication = null
                        ) {
                            setting.clickOption()
                        }
                        .focusable(false),
                    fontSize = 13.sp,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The Box takes the remaining width through weight(1f). Aligning the switch to
            // CenterEnd inside it pushes the switch to the row's right edge, level with value
            // texts.
            Setting.SettingType.CHECK -> {
                // Switch
                Box(
                    Modifier
                        .weight(1f),//Width Box & Alignment
                    contentAlignment = Alignment.TopStart
                ) {
                    // The local state is set first so the switch redraws with the new position.
                    // The same value is then passed to changeCheck.
                    Switch(
                        checked = state.value,
                        onCheckedChange = {
                            state.value = it
                            setting.changeCheck(it)
                        },
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(0.dp)
                    )
                }
            }
            else -> {}
        }
    }
}

/**
 * The preview builds four sample groups that cover KEY_VALUE, CHECK and BUTTON options, with a
 * no-op back action.
 */
@Composable
@Preview(showBackground = true)
fun AppSettingViewPrev() {
    AppSettingView(
        settings =
        listOf(
            Setting(
                title = "Server", options =
                listOf(
                    Setting.SettingOption(
                        nameOption = "Server Address",
                        valueOption = "https://server.example/test/long/address",
                        settingType = Setting.SettingType.KEY_VALUE
                    )
                )
            ),
            Setting(
                title = "Auth Information", options =
                listOf(
                    Setting.SettingOption(
                        nameOption = "Username",
                        valueOption = "Admin",
                        settingType = Setting.SettingType.KEY_VALUE
                    ),
                    Setting.SettingOption(
                        nameOption = "Handheldname",
                        valueOption = "34:45:34:45:10:11",
                        settingType = Setting.SettingType.KEY_VALUE
                    )
                )
            ),
            Setting(
                title = "THDYMS Settings", options =
                listOf(
                    Setting.SettingOption(
                        nameOption = "Encrypt",
                        valueOption = "Enabled",
                        settingType = Setting.SettingType.KEY_VALUE
                    ),
                    Setting.SettingOption(
                        nameOption = "Edit LiveLoad",
                        valueOption = "Enabled",
                        settingType = Setting.SettingType.KEY_VALUE
                    )
                )
            ),
            Setting(
                title = "App Settings", options =
                listOf(
                    Setting.SettingOption(
                        nameOption = "Enable Debug",
                        settingType = Setting.SettingType.CHECK
                    ),
                    Setting.SettingOption(
                        nameOption = "Send Logs To Analize",
                        settingType = Setting.SettingType.BUTTON
                    )
                )
            ),
        ), clickBack = {})
}
