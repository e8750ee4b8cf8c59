/*
 * Footer draws a horizontal row holding a left and a right button, and each button appears only
 * when its label is non-empty. Both buttons carry weight 1f, so two visible buttons split the
 * row's width equally and a single button takes all of it. Clicks go straight to the caller's
 * lambdas, and no state is held here. The left button uses an orange200 background, and the right
 * one uses brown with white text.
 */
package com.syrimex.thehomedepot.ui_compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syrimex.thehomedepot.ui_compose.theme.brown
import com.syrimex.thehomedepot.ui_compose.theme.orange200
import com.syrimex.thehomedepot.ui_compose.theme.white

/**
 * A row of up to two buttons, each shown only when its label is not empty.
 */
@Composable
fun Footer(
    modifier: Modifier = Modifier,
    labelLeft: String = "",
    textCommandLeft: String = "",
    clickLeft: () -> Unit = {},
    labelRight: String = "",
    textCommandRight: String = "",
    clickRight: () -> Unit = {}
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // An empty label skips the button entirely, so the row can hold zero, one or two buttons.
        if (labelLeft.isNotEmpty())
            Button(
                onClick = { clickLeft() },
                modifier = Modifier
                    .weight(1f)
                    .height(IntrinsicSize.Max),
                shape = RoundedCornerShape(0.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor =
                    orange200
                )

            ) {
                // The command text is appended in parentheses even when empty: with label "Abort"
                // and the default textCommandLeft, the button reads "Abort ()".
                Text(
                    text = "$labelLeft ($textCommandLeft)",
                )
            }
        if (labelRight.isNotEmpty())
            Button(
                onClick = { clickRight() },
                modifier = Modifier
                    .weight(1f)
                    .height(IntrinsicSize.Max),
                shape = RoundedCornerShape(0.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor =
                    brown
                )
            ) {
                // Only this button sets its text colour, white on brown; the left button keeps the
                // default content colour.
                Text(
                    text = "$labelRight ($textCommandRight)",
                    color = white,
                )
            }
    }
}

@Preview
@Composable
fun FooterPrev() {
    // fillMaxWidth gives the row a bounded width, so each weighted button gets half. No command
    // texts are passed, so the buttons read "Abort ()" and "Continue ()".
    Footer(
        modifier = Modifier.fillMaxWidth(), labelLeft = "Abort", labelRight = "Continue"
    )
}
