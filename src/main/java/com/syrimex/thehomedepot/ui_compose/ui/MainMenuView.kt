package com.syrimex.thehomedepot.ui_compose.ui

import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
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
import com.syrimex.thehomedepot.ui_compose.theme.black
import com.syrimex.thehomedepot.ui_compose.theme.grayDark
import com.syrimex.thehomedepot.ui_compose.theme.grayLight
import com.syrimex.thehomedepot.ui_compose.theme.orange200
import com.syrimex.thehomedepot.ui_compose.theme.orange500
import com.syrimex.thehomedepot.ui_compose.theme.white
import com.syrimex.thehomedepot.view.BaseActivity.ClickType
import java.util.Locale

/**
 * Each recomposition writes a new handler into clickState, so the handler always calls the current
 * callbacks. The printerName default of "" makes the assign-printer card show its no-printer
 * image.
 */
@Composable
fun MainMenuView(
    clickUser: () -> Unit,
    clickTrailerIn: () -> Unit,
    clickBobtailIn: () -> Unit,
    clickOtherIn: () -> Unit,
    clickTrailerOut: () -> Unit,
    clickBobtailOut: () -> Unit,
    clickOtherOut: () -> Unit,
    clickReprint: () -> Unit,
    clickAssignPrinter: () -> Unit,
    clickAudit: () -> Unit,
    printerName: String = "",
    clickState: MutableState<(ClickType, Int, Int) -> Unit>,
){
    // handle click in key board.
    clickState.value = { clickType: ClickType, keyCode: Int, _: Int ->
        when (clickType) {
            // The letters A to I map in order to the nine menu actions, as the command letters a
            // to i shown on the cards. Any other key, and any click type other than LETTER, is
            // ignored.
            ClickType.LETTER -> when (keyCode) {
                // Only the click type and key code are read; the third Int argument is ignored.
                KeyEvent.KEYCODE_A -> clickTrailerIn()
                KeyEvent.KEYCODE_B -> clickBobtailIn()
                KeyEvent.KEYCODE_C -> clickOtherIn()
                KeyEvent.KEYCODE_D -> clickTrailerOut()
                KeyEvent.KEYCODE_E -> clickBobtailOut()
                KeyEvent.KEYCODE_F -> clickOtherOut()
                KeyEvent.KEYCODE_G -> clickReprint()
                KeyEvent.KEYCODE_H -> clickAssignPrinter()
                KeyEvent.KEYCODE_I -> clickAudit()
                else -> {}
            }
            else -> {}
        }
    }

    // Every child is placed only through its constrainAs block, so each one's position depends on
    // the references it links to.
    ConstraintLayout (
        modifier = Modifier.fillMaxSize()
    ){
        // All references are created before any element is composed, so a constraint can name an
        // element declared further down, such as labelIn in the toolbar block. Each destructuring
        // line holds the references of one section.
        val (toolbar) = createRefs()
        val (labelIn, iconIn, trailerInCard, bobtailInCard, otherInCard) = createRefs()
        val (labelOut, iconOut, trailerOutCard, bobtailOutCard, otherOutCard) = createRefs()
        val (labelPrint, printCard, assignPrinterCard) = createRefs()
        val (labelAudit, auditCard) = createRefs()

        // The title is uppercased with Locale.ROOT so the result does not change with the device
        // language, for example Turkish dotted and dotless i.
        Toolbar(
            title = stringResource(id = R.string.main_menu).uppercase(Locale.ROOT),
            clickUser = clickUser,
            modifier = Modifier.fillMaxWidth()
                .constrainAs(toolbar){
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // This link and labelIn's top link point at each other, so the toolbar and the
                    // first section stay attached.
                    bottom.linkTo(labelIn.top)
                    width = Dimension.fillToConstraints
                },
            false
        )

        // The bottom padding comes before constrainAs, so it enlarges the label's own box and
        // leaves 5dp between the label and the In cards.
        Text(
            text = stringResource(id = R.string.in_).uppercase(Locale.ROOT),
            modifier = Modifier.padding(bottom = 5.dp)
                .constrainAs(labelIn){
                    top.linkTo(toolbar.bottom)
                    start.linkTo(toolbar.start)
                    bottom.linkTo(trailerInCard.top)
                },
            color = orange500,
            fontWeight = FontWeight.Bold
        )
        // Linking both top and bottom to the label centres the icon vertically on it, just right
        // of the label text.
        Image(
            painter = painterResource(R.drawable.ic_in), contentDescription = "",
            modifier = Modifier.constrainAs(iconIn){
                start.linkTo(labelIn.end)
                top.linkTo(labelIn.top)
                bottom.linkTo(labelIn.bottom)
            }
        )

        // clickable comes first in the modifier chain, so the whole padded card responds to taps,
        // including its 2dp padding. grayLight marks the In row, as opposed to orange200 for the
        // Out row.
        CardMenu(
            text = stringResource(id = R.string.trailer),
            icon = painterResource(R.drawable.ic_truck_in),
            textCommand = stringResource(R.string.a),
            colorBackground = grayLight,
            modifier = Modifier
                .clickable {
                    clickTrailerIn()
                }
                .height(dimensionResource(R.dimen.height_card_main_menu))
                .padding(end = 2.dp)
                .constrainAs(trailerInCard) {
                    // The card height is fixed by the dimension resource, so linking top and
                    // bottom only positions the card between the In label and the Out label.
                    top.linkTo(labelIn.bottom)
                    bottom.linkTo(labelOut.top)
                    start.linkTo(labelIn.start)
                    // This card's end and the Bobtail card's start point at each other, and so do
                    // the Bobtail and Other cards, so the three fill-to-constraints widths share
                    // the row. On a 360dp wide screen, each card gets about 120dp, and the
                    // adjoining 2dp paddings leave a 4dp gap between cards.
                    end.linkTo(bobtailInCard.start)
                    // Like the Bobtail and Other In cards, this card fills its share of the row.
                    width = Dimension.fillToConstraints
                }
        )
        CardMenu(
            text = stringResource(id = R.string.bobtail),
            icon = painterResource(R.drawable.ic_truck_empty_in),
            textCommand = stringResource(R.string.b),
            colorBackground = grayLight,
            modifier = Modifier
                .clickable {
                    clickBobtailIn()
                }
                .height(dimensionResource(R.dimen.height_card_main_menu))
                .padding(start = 2.dp, end = 2.dp)
                .constrainAs(bobtailInCard) {
                    // Matching top and bottom to the Trailer In card keeps the three In cards on
                    // one line.
                    top.linkTo(trailerInCard.top)
                    bottom.linkTo(trailerInCard.bottom)
                    start.linkTo(trailerInCard.end)
                    end.linkTo(otherInCard.start)
                    width = Dimension.fillToConstraints
                }
        )
        CardMenu(
            text = stringResource(id = R.string.other),
            icon = painterResource(R.drawable.ic_other_menu),
            textCommand = stringResource(R.string.c),
            colorBackground = grayLight,
            modifier = Modifier
                .clickable {
                    clickOtherIn()
                }
                .height(dimensionResource(R.dimen.height_card_main_menu))
                .padding(start = 2.dp)
                .constrainAs(otherInCard) {
                    top.linkTo(bobtailInCard.top)
                    bottom.linkTo(bobtailInCard.bottom)
                    start.linkTo(bobtailInCard.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
        )

        // Each label and card links to the element above it and below it, so the sections keep
        // their order down the screen.
        Text(
            text = stringResource(id = R.string.out).uppercase(Locale.ROOT),
            modifier = Modifier.constrainAs(labelOut) {
                top.linkTo(trailerInCard.bottom)
                start.linkTo(trailerInCard.start)
                bottom.linkTo(trailerOutCard.top)
            },
            color = orange500,
            fontWeight = FontWeight.Bold
        )
        Image(
            painter = painterResource(R.drawable.ic_out), contentDescription = "",
            modifier = Modifier.constrainAs(iconOut){
                start.linkTo(labelOut.end)
                top.linkTo(labelOut.top)
                bottom.linkTo(labelOut.bottom)
            }
        )
        // Same three-card row as the In section, with the orange200 background and the commands d
        // to f.
        CardMenu(
            text = stringResource(id = R.string.trailer),
            icon = painterResource(R.drawable.ic_truck_out),
            textCommand = stringResource(R.string.d),
            colorBackground = orange200,
            modifier = Modifier
                .clickable {
                    clickTrailerOut()
                }
                .height(dimensionResource(R.dimen.height_card_main_menu))
                .padding(start = 2.dp)
                .constrainAs(trailerOutCard) {
                    top.linkTo(labelOut.bottom)
                    // This row ends at the Print label, so the Print section comes next below it.
                    bottom.linkTo(labelPrint.top)
                    start.linkTo(labelOut.start)
                    end.linkTo(bobtailOutCard.start)
                    width = Dimension.fillToConstraints
                }
        )
        CardMenu(
            text = stringResource(id = R.string.bobtail),
            icon = painterResource(R.drawable.ic_truck_empty_out),
            textCommand = stringResource(R.string.e),
            colorBackground = orange200,
            modifier = Modifier
                .clickable {
                    clickBobtailOut()
                }
                .height(dimensionResource(R.dimen.height_card_main_menu))
                .padding(start = 2.dp)
                .constrainAs(bobtailOutCard) {
                    top.linkTo(trailerOutCard.top)
                    bottom.linkTo(trailerOutCard.bottom)
                    start.linkTo(trailerOutCard.end)
                    end.linkTo(otherOutCard.start)
                    width = Dimension.fillToConstraints
                }
        )
        CardMenu(
            text = stringResource(id = R.string.other),
            icon = painterResource(R.drawable.ic_other_menu),
            textCommand = stringResource(R.string.f),
            colorBackground = orange200,
            modifier = Modifier
                .clickable {
                    clickOtherOut()
                }
                .height(dimensionResource(R.dimen.height_card_main_menu))
                .padding(start = 2.dp)
                .constrainAs(otherOutCard) {
                    top.linkTo(bobtailOutCard.top)
                    bottom.linkTo(bobtailOutCard.bottom)
                    start.linkTo(bobtailOutCard.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
        )

        Text(
            text = stringResource(id = R.string.print).uppercase(Locale.ROOT),
            modifier = Modifier.constrainAs(labelPrint){
                top.linkTo(trailerOutCard.bottom)
                start.linkTo(trailerOutCard.start)
                bottom.linkTo(printCard.top)
            },
            color = orange500,
            fontWeight = FontWeight.Bold
        )
        // This card overrides CardMenu's defaults: a white icon and a white badge with black text
        // stand out on the grayDark background.
        CardMenu(
            text = stringResource(id = R.string.reprint_pass),
            icon = painterResource(R.drawable.ic_printer),
            textCommand = stringResource(R.string.g),
            colorBackground = grayDark,
            colorIcon = white,
            colorBackgroundCommand = white,
            colorTextCommand = black,
            modifier = Modifier.clickable {
                    clickReprint()
                }
                .height(dimensionResource(R.dimen.height_card_main_menu))
                .padding(start = 2.dp)
                .constrainAs(printCard) {
                    // Only the top is linked, so the card sits right under the Print label. It
                    // spans from that label's start to the trailer Out card's end, which makes it
                    // as wide as the first column.
                    top.linkTo(labelPrint.bottom)
                    start.linkTo(labelPrint.start)
                    end.linkTo(trailerOutCard.end)
                    width = Dimension.fillToConstraints
                }
        )
        // iconAuxEnable turns on the printer marker. printerName goes straight through, so an
        // empty name shows the no-printer image and a non-empty one shows the name.
        CardMenu(
            text = stringResource(id = R.string.assign_printer),
            icon = painterResource(R.drawable.ic_file_menu),
            textCommand = stringResource(R.string.h),
            colorBackground = grayDark,
            colorIcon = white,
            colorBackgroundCommand = white,
            colorTextCommand = black,
            iconAuxEnable = true,
            printerName = printerName,
            modifier = Modifier.clickable {
                    clickAssignPrinter()
                }
                .height(dimensionResource(R.dimen.height_card_main_menu))
                .padding(start = 2.dp)
                .constrainAs(assignPrinterCard) {
                    // It shares the print card's top and bottom and fills the space from the print
                    // card's end to the bobtail Out card's end, so it takes the second column. No
                    // card fills the third column in this row.
                    top.linkTo(printCard.top)
                    bottom.linkTo(printCard.bottom)
                    start.linkTo(printCard.end)
                    end.linkTo(bobtailOutCard.end)
                    width = Dimension.fillToConstraints
                }
        )

        // The Audit label links to the bottom of the print card, which has no bottom link of its
        // own, so this label follows wherever the print card sits.
        Text(
            text = stringResource(id = R.string.audit).uppercase(Locale.ROOT),
            modifier = Modifier.constrainAs(labelAudit){
                top.linkTo(printCard.bottom)
                start.linkTo(printCard.start)
                bottom.linkTo(auditCard.top)
            },
            color = orange500,
            fontWeight = FontWeight.Bold
        )
        CardMenu(
            text = stringResource(id = R.string.audit),
            icon = painterResource(R.drawable.ic_file_audit),
            textCommand = stringResource(R.string.i),
            colorBackground = grayLight,
            modifier = Modifier.clickable {
                    clickAudit()
                }
                .height(dimensionResource(R.dimen.height_card_main_menu))
                .padding(start = 2.dp)
                .constrainAs(auditCard) {
                    top.linkTo(labelAudit.bottom)
                    // This is the only card linked to the parent's bottom, which ties the last
                    // section to the bottom edge of the screen.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(labelAudit.start)
                    // Like the other cards, it fills its constraints. It starts under the Audit
                    // label and ends under the trailer Out card.
                    end.linkTo(trailerOutCard.end)
                    width = Dimension.fillToConstraints
                }
        )
    }
}

/**
 * Stacks its children in a Box; children declared later draw on top of earlier ones, so the white
 * title strip covers the lower part of the icon. printerName is read only when iconAuxEnable is
 * true, and then it must not be null, because the !! throws NullPointerException on null. The "aa"
 * default is never read unless a caller enables the marker without passing a name.
 */
@Composable
fun CardMenu(
    text: String, icon: Painter, textCommand: String,
    colorBackground: Color, modifier: Modifier,
    colorIcon: Color = black, colorBackgroundCommand: Color = black,
    colorTextCommand: Color = white, iconAuxEnable: Boolean = false,
    printerName: String? = "aa"
){
    Card(
        modifier = modifier, shape = RoundedCornerShape(5.dp),
        backgroundColor = colorBackground
    ){
        Box(
            modifier = Modifier.fillMaxSize()
        ){
            if (iconAuxEnable){
                // A non-empty name shows the printer-present image and the name; an empty one such
                // as "" shows only the no-printer image.
                if (printerName!!.isNotEmpty()){
                    Image(
                        painter = painterResource(id = R.drawable.ic_exist_printer),
                        contentDescription = "icon", modifier = Modifier.padding(3.dp)
                    )
                    // The name sits at the bottom end, lifted 25dp so the title strip does not
                    // cover it. It reuses the badge colours and a 6sp font to fit the corner.
                    Text(
                        text = printerName, modifier = Modifier.padding(end = 5.dp, bottom = 25.dp)
                            .background(colorBackgroundCommand, RoundedCornerShape(2.dp))
                            .align(Alignment.BottomEnd)
                            .padding(horizontal = 2.dp),
                        color = colorTextCommand, fontSize = 6.sp
                    )
                }
                else{
                    Image(
                        painter = painterResource(id = R.drawable.ic_no_printer),
                        contentDescription = "icon", modifier = Modifier.padding(3.dp)
                    )
                }
            }
            // The end and bottom padding keep the icon clear of the command badge and the title
            // strip. The tint defaults to black unless colorIcon is given.
            Icon(
                painter = icon, contentDescription = "",
                modifier = Modifier.fillMaxSize()
                    .padding(end = 15.dp, bottom = 25.dp),
                tint = colorIcon
            )
            // The order of modifiers sets the spacing: the first 5dp padding is outside the
            // coloured background, and the 2dp horizontal padding after it is inside, around the
            // letter.
            Text(
                text = textCommand,
                modifier = Modifier.padding(5.dp)
                    .background(colorBackgroundCommand, RoundedCornerShape(2.dp))
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 2.dp),
                fontSize = 8.sp, color = colorTextCommand
            )
            // A full-width white strip anchored at the bottom centre; the text is uppercased with
            // Locale.ROOT like the section labels.
            Text(
                text = text.uppercase(Locale.ROOT),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(white)
                    .padding(vertical = 5.dp),
                fontSize = 10.sp, fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The default state holds a no-op handler, which MainMenuView replaces when it composes. The
 * positional arguments follow the parameter order: ten callbacks, then an empty printer name, then
 * the state.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
fun MainMenuViewPrev(
    state: MutableState<(ClickType, Int, Int) -> Unit> = mutableStateOf({ _: ClickType, _: Int, _: Int -> })
){
    MainMenuView(
        {}, {}, {}, {},
        {}, {}, {}, {},
        {}, {}, "", state
    )
}
