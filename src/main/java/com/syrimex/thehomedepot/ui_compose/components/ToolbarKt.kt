/*
 * Draws a screen header in a ConstraintLayout: an optional back arrow, a bold orange title, a
 * tappable user image and a thin orange divider. The title is the anchor. The arrow and image
 * align to its top and bottom, and the divider sits below it. Callers pass the title and click
 * handlers, and the arrow shows only when isVisibleBack is true.
 */
package com.syrimex.thehomedepot.ui_compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.theme.orange500
import com.syrimex.thehomedepot.utils.logs.Log

/**
 * The modifier goes only on the ConstraintLayout root, so caller sizing and padding apply to the
 * whole header.
 */
@Composable
fun Toolbar(
    title: String,
    clickUser: () -> Unit,
    modifier: Modifier = Modifier,
    isVisibleBack: Boolean = true,
    clickBack: () -> Unit = {}
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // All four refs are created even when the back row is hidden, because the title then links
        // to the parent instead of row.
        val (textTit, imageUser, dividerTop, row) = createRefs()

        if (isVisibleBack) {
            Row(
                modifier = Modifier
                    .onFocusChanged { focusState ->
                        Log.d(
                            "Toolbar",
                            "Focus = ${focusState.isFocused}"
                        )
                    }
                    .constrainAs(row) {
                        // Linking top and bottom to the title's edges centers the arrow row
                        // vertically within the title's height.
                        top.linkTo(textTit.top)
                        start.linkTo(
                            parent.start,
                            margin = 15.dp
                        )
                        end.linkTo(
                            textTit.start,
                            margin = 5.dp
                        )
                        bottom.linkTo(textTit.bottom)
                    }
                    .clickable {
                        clickBack()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    painterResource(id = R.drawable.ic_back),
                    contentDescription = "IconBack",
                    tint = orange500
                )
            }
        }

        Text(
            text = title,
            modifier = Modifier.constrainAs(textTit) {
                // fillToConstraints stretches the title across the whole span between its start
                // anchor and the user image, so long text stays inside that span.
                width = Dimension.fillToConstraints
                top.linkTo(
                    parent.top,
                    margin = 15.dp
                )

                // Follow the back button when shown, otherwise start at the parent edge
                if (isVisibleBack){
                    start.linkTo(row.end)
                }else {
                    start.linkTo(
                        parent.start,
                        margin = 15.dp
                    )
                }

                end.linkTo(imageUser.start)
                // The title's bottom meets the divider's top, and the divider's bottom meets the
                // parent's bottom, which chains the layout vertically below the 15 dp top margin.
                bottom.linkTo(dividerTop.top)
            },
            color = orange500,
            fontWeight = FontWeight.Bold,
        )

        Image(
            painter = painterResource(id = R.drawable.ic_user),
            contentDescription = "ImagenUser",
            modifier = Modifier
                .clickable {
                    clickUser()
                }
                .width(30.dp)
                .height(30.dp)
                .constrainAs(imageUser) {
                    top.linkTo(textTit.top)
                    start.linkTo(textTit.end)
                    end.linkTo(
                        parent.end,
                        margin = 17.dp
                    )
                    bottom.linkTo(textTit.bottom)
                }
        )

        Divider(
            modifier = Modifier
                .padding(horizontal = 17.dp)
                .constrainAs(dividerTop) {
                    top.linkTo(textTit.bottom, margin = 7.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            color = orange500,
            thickness = 1.dp
        )
    }
}

@Preview(name = "ToolbarPreview")
@Composable
fun ToolbarPreview() {
    // The defaults apply here, so the preview shows the back arrow and both clicks do nothing.
    Toolbar(
        title = "Main Menu".uppercase(),
        clickUser = {}
    )
}
