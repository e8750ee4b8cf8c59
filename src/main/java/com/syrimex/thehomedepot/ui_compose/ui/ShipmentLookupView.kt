/*
 * Shows a shipment lookup screen where the user types an identifier, picks which kind of
 * identifier it is, and then continues, aborts or switches to another flow. ShipmentLookupView
 * keeps the typed text and the chosen input type in saveable state. It installs a handler into
 * clickState so that Enter and Ctrl+1..6 trigger the same actions as the footer and option
 * buttons. Toolbar, subtitle, text field, option column and footer are chained top to bottom in a
 * ConstraintLayout, and the field gets focus once when the screen enters composition. Texts come
 * from the labels map by token name, with inline English defaults. OptionButton draws each choice
 * and highlights the active one; OptionTextField pairs the same icon strip with an editable field.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.components.CustomOutlinedTextField
import com.syrimex.thehomedepot.ui_compose.components.Footer
import com.syrimex.thehomedepot.ui_compose.components.Toolbar
import com.syrimex.thehomedepot.ui_compose.theme.grayDark
import com.syrimex.thehomedepot.ui_compose.theme.grayLight
import com.syrimex.thehomedepot.ui_compose.theme.orange500
import com.syrimex.thehomedepot.ui_compose.theme.white
import com.syrimex.thehomedepot.ui_compose.theme.black
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.OnKeyPress

/**
 * The caller owns clickState and reads the lambda it holds to dispatch key shortcuts; this
 * composable overwrites that lambda on every recomposition, so the holder always calls the version
 * created by the latest composition.
 */
@Composable
fun ShipmentLookupView(
    title: String,
    labels: Map<String, String>,
    clickUser: () -> Unit,
    clickNoAppointment: () -> Unit,
    clickEmptyTrailer: () -> Unit,
    clickAbort: () -> Unit,
    clickContinue: (String, InputTypeShipment) -> Unit,
    onKeyPress: OnKeyPress,
    clickState: MutableState<(type: BaseActivity.ClickType, screen: Int, control: Int) -> Unit>,
    clickBack: () -> Unit
) {
    // Typed lookup text survives recreation through rememberSaveable, starts empty, and is handed
    // to clickContinue unchanged, so an empty string can be passed when nothing was typed.
    var etLookup by rememberSaveable { mutableStateOf("") }
    // Selects which identifier the text is treated as; it drives the subtitle, the field label and
    // which option button is highlighted.
    var typeInputCurrent by rememberSaveable { mutableStateOf(InputTypeShipment.IB_TMS_SHIPMENT_NUMBER) }
    // Attached to the text field below; the DisposableEffect at the end calls requestFocus only
    // after composition, by which point the requester is attached.
    val requester = remember { FocusRequester() }

    // Enter continues the lookup; Ctrl+1..6 mirror the option buttons below
    clickState.value = { type, _, control ->
        when (type) {
            // The screen argument is ignored; Enter submits the current text together with the
            // current type, exactly like the footer's right button.
            BaseActivity.ClickType.ENTER -> clickContinue(etLookup, typeInputCurrent)
            // Controls 1, 2, 3 and 6 only change the input type, for example Ctrl+2 switches the
            // field label to the PO Number text; 4 and 5 leave the type alone and call out to
            // other flows; any other number does nothing.
            BaseActivity.ClickType.CTRL -> when (control) {
                1 -> typeInputCurrent = InputTypeShipment.IB_TMS_SHIPMENT_NUMBER
                2 -> typeInputCurrent = InputTypeShipment.PO_NUMBER
                3 -> typeInputCurrent = InputTypeShipment.APPOINTMENT_ID
                4 -> clickNoAppointment()
                5 -> clickEmptyTrailer()
                6 -> typeInputCurrent = InputTypeShipment.TRAILER_WITH_SCAC
                else -> Unit
            }
            else -> Unit
        }
    }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // Each createRefs call yields fresh references; the five refs are split across three
        // destructurings but are used together as one vertical chain.
        val (toolbar, subtitle) = createRefs()
        val (lookup) = createRefs()
        val (options, footer) = createRefs()
        // The title is uppercased here, so callers may pass it in any case.
        Toolbar(
            title = title.uppercase(),
            clickUser = clickUser,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    bottom.linkTo(subtitle.top)
                },
            clickBack = clickBack
        )

        Text(
            text = when (typeInputCurrent) {
                InputTypeShipment.IB_TMS_SHIPMENT_NUMBER,
                InputTypeShipment.PO_NUMBER,
                InputTypeShipment.APPOINTMENT_ID -> (labels[TokenReplacementKeys.SHIPMENT_LOOKUP.tokenName]
                    .ifNullOrEmpty { "Shipment Lookup" }).uppercase()
                InputTypeShipment.TRAILER_WITH_SCAC -> (labels[TokenReplacementKeys.TRAILER_WITH_SCAC.tokenName]
                    .ifNullOrEmpty { "Trailer with SCAC" }).uppercase()
            },
            modifier = Modifier
                .constrainAs(subtitle) {
                    top.linkTo(toolbar.bottom)
                    bottom.linkTo(lookup.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .testTag(stringResource(R.string.tag_subtitle)),
            fontWeight = FontWeight.Bold
        )

        // Each keystroke replaces etLookup. Key events on the field also go to EnterKeyDispatcher,
        // which is built around onKeyPress.
        OutlinedTextField(
            value = etLookup,
            onValueChange = { etLookup = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 25.dp)
                .focusRequester(requester)
                .onKeyEvent(EnterKeyDispatcher(onKeyPress))
                .constrainAs(lookup) {
                    top.linkTo(subtitle.bottom)
                    bottom.linkTo(options.top)
                },
            label = {
                Text(
                    text = when (typeInputCurrent) {
                        // Label texts match the option buttons' labels. APPOINTMENT_ID reads the
                        // CUSTOM2 token, so renaming that token changes both this label and the
                        // third button.
                        InputTypeShipment.IB_TMS_SHIPMENT_NUMBER ->
                            labels[TokenReplacementKeys.IB_SCHEDULE_ID.tokenName].ifNullOrEmpty { "IB Schedule ID" }
                        InputTypeShipment.PO_NUMBER ->
                            labels[TokenReplacementKeys.PO_NUMBER.tokenName].ifNullOrEmpty { "PO Number" }
                        InputTypeShipment.APPOINTMENT_ID ->
                            labels[TokenReplacementKeys.CUSTOM2.tokenName].ifNullOrEmpty { "Appointment ID" }
                        InputTypeShipment.TRAILER_WITH_SCAC ->
                            labels[TokenReplacementKeys.TRAILER_WITH_SCAC.tokenName].ifNullOrEmpty { "Trailer with SCAC" }
                    }
                )
            },
            singleLine = true,
            maxLines = 1
        )

        // Each of the six buttons has weight 1f, so they split the column's height evenly. Types
        // 1, 2, 3 and 6 are selectable; 4 and 5 are actions. The order matches the Ctrl numbers
        // handled in clickState.
        Column(
            modifier = Modifier.constrainAs(options) {
                top.linkTo(lookup.bottom)
                bottom.linkTo(footer.top)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tapping sets the same type as Ctrl+1, and active highlights it while that type is
            // selected.
            OptionButton(
                label = labels[TokenReplacementKeys.IB_SCHEDULE_ID.tokenName].ifNullOrEmpty { "IB Schedule ID" },
                textCommand = stringResource(R.string.ctrl_1),
                icon = R.drawable.ic_po_number,
                icon2 = R.drawable.ic_in,
                click = { typeInputCurrent = InputTypeShipment.IB_TMS_SHIPMENT_NUMBER },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 5.dp),
                active = typeInputCurrent == InputTypeShipment.IB_TMS_SHIPMENT_NUMBER
            )

            OptionButton(
                label = labels[TokenReplacementKeys.PO_NUMBER.tokenName].ifNullOrEmpty { "PO Number" },
                textCommand = stringResource(R.string.ctrl_2),
                icon = R.drawable.ic_custom_01,
                icon2 = R.drawable.ic_in,
                click = { typeInputCurrent = InputTypeShipment.PO_NUMBER },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 5.dp),
                active = typeInputCurrent == InputTypeShipment.PO_NUMBER
            )

            OptionButton(
                label = labels[TokenReplacementKeys.CUSTOM2.tokenName].ifNullOrEmpty { "Appointment ID" },
                textCommand = stringResource(R.string.ctrl_3),
                icon = R.drawable.ic_no_appointment,
                icon2 = R.drawable.ic_in,
                click = { typeInputCurrent = InputTypeShipment.APPOINTMENT_ID },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 5.dp),
                active = typeInputCurrent == InputTypeShipment.APPOINTMENT_ID
            )

            // This button and the next one pass no active flag, so they keep the default false and
            // are never highlighted; they call their callbacks without changing typeInputCurrent.
            OptionButton(
                label = labels[TokenReplacementKeys.NO_APPOINTMENT.tokenName].ifNullOrEmpty { "No Appointment" },
                textCommand = stringResource(R.string.ctrl_4),
                icon = R.drawable.ic_no_appointment,
                icon2 = R.drawable.ic_in,
                click = { clickNoAppointment() },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 5.dp)
            )

            OptionButton(
                label = labels[TokenReplacementKeys.EMPTY_TRAILER.tokenName].ifNullOrEmpty { "Empty Trailer" },
                textCommand = stringResource(R.string.ctrl_5),
                icon = R.drawable.ic_truck_empty_in,
                icon2 = R.drawable.ic_in,
                click = { clickEmptyTrailer() },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 5.dp)
            )

            // Uses the same token as the trailer subtitle, so one label entry renames the
            // subtitle, the field label and this button.
            OptionButton(
                label = labels[TokenReplacementKeys.TRAILER_WITH_SCAC.tokenName].ifNullOrEmpty { "Trailer with SCAC" },
                textCommand = stringResource(R.string.ctrl_6),
                icon = R.drawable.ic_truck_in,
                icon2 = R.drawable.ic_in,
                click = { typeInputCurrent = InputTypeShipment.TRAILER_WITH_SCAC },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 5.dp),
                active = typeInputCurrent == InputTypeShipment.TRAILER_WITH_SCAC
            )
        }

        // The left side shows the abort command name from CommandOptionsCtrl. The right side
        // submits etLookup and typeInputCurrent as they are when tapped.
        Footer(
            labelLeft = stringResource(R.string.abort),
            textCommandLeft = CommandOptionsCtrl.ABORT.commandName,
            clickLeft = clickAbort,
            labelRight = stringResource(R.string._continue),
            textCommandRight = stringResource(R.string.enter),
            clickRight = { clickContinue(etLookup, typeInputCurrent) },
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(footer) {
                    top.linkTo(options.bottom)
                    bottom.linkTo(parent.bottom)
                }
        )
    }

    // Keyed on Unit, so focus is requested once when the view enters composition and not again on
    // recomposition; nothing needs cleanup, so onDispose is empty.
    DisposableEffect(Unit) {
        requester.requestFocus()

        onDispose { }
    }
}

/**
 * Keeps its own TextFieldValue so cursor and selection persist, while the text itself always comes
 * from the caller's value parameter.
 */
@Composable
fun OptionTextField(
    label: String,
    textCommand: String,
    icon: Int,
    icon2: Int,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Initialized from value only on first composition; later changes to value reach the field
    // through valueCopy instead.
    val text = remember { mutableStateOf(TextFieldValue(value)) }
    // Merges the caller's current text with the locally kept selection and composition, so
    // external edits show up without resetting the stored state object.
    val valueCopy = text.value.copy(text = value)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 1f here and 2.5f on the field give the icon strip about 1/3.5 ≈ 29% of the row
        // width and the field the other ≈ 71%.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(top = 7.dp)
                .height(38.dp)
                .background(grayLight),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painter = painterResource(icon), contentDescription = "")

            Icon(
                painter = painterResource(icon2),
                contentDescription = "",
                modifier = Modifier.padding(start = 15.dp)
            )
        }

        // Every change is stored locally, including pure cursor moves, but onValueChange is called
        // only when the text differs from value, so selection-only changes never reach the caller.
        CustomOutlinedTextField(
            value = valueCopy,
            onValueChange = {
                text.value = it
                if (value != it.text)
                    onValueChange(it.text)
            },
            modifier = Modifier
                .weight(2.5f)
                .height(45.dp),
            label = {
                Text(
                    text = label,
                    color = grayDark,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            },
            trailingIcon = {
                Text(
                    text = "($textCommand)",
                    fontWeight = FontWeight.Bold
                )
            },
            paddingHorizontal = 8.dp
        )
    }
}

/**
 * The active flag switches the border and icon strip from grayLight to orange500 and tints both
 * icons white instead of black. The button face itself stays white either way.
 */
@Composable
fun OptionButton(
    label: String,
    textCommand: String,
    icon: Int,
    icon2: Int,
    click: () -> Unit,
    modifier: Modifier = Modifier,
    active: Boolean = false
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .border(
                    1.dp,
                    if (active) orange500 else grayLight,
                    RoundedCornerShape(5.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Same 1f to 2.5f split as OptionTextField, so a button and a text field row line up
            // when used in the same column.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(38.dp)
                    .background(if (active) orange500 else grayLight),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "",
                    tint = if (active) white else black
                )

                Icon(
                    painter = painterResource(icon2),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 15.dp),
                    tint = if (active) white else black
                )
            }

            // Zero elevation and a white background keep the button flat inside the bordered row.
            // click is passed straight through as onClick.
            Button(
                onClick = click,
                modifier = Modifier.weight(2.5f).height(38.dp),
                elevation = ButtonDefaults.elevation(0.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                contentPadding = PaddingValues(horizontal = 7.dp)
            ) {
                // SpaceBetween puts the label at the start and the parenthesised shortcut text at
                // the end of the button.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(text = label, color = grayDark, fontSize = 13.sp)

                    Text(
                        text = "($textCommand)",
                        color = grayDark,
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}

/**
 * The preview uses empty labels, so every text falls back to its inline default. The default state
 * holds a no-op lambda that the view immediately overwrites.
 */
@Preview
@Composable
fun ShipmentLookupViewPreview(
    state: MutableState<(type: BaseActivity.ClickType, screen: Int, control: Int) -> Unit> = mutableStateOf(
        { _, _, _ -> }
    )
) {
    ShipmentLookupView(
        title = "",
        labels = emptyMap(),
        clickUser = {},
        clickNoAppointment = {},
        clickEmptyTrailer = {},
        clickAbort = {},
        clickContinue = { _, _ -> },
        onKeyPress = TestKeyPress(),
        clickState = state,
        clickBack = {}
    )
}
