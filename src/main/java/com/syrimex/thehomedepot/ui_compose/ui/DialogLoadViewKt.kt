/*
 * Shows a modal loading dialog: a rounded white panel with a spinner and, when the observed text
 * is not empty, a centred light caption beneath it. The text arrives as a Compose State, so
 * reading text.value inside the content makes the dialog recompose when the message changes
 * without the caller rebuilding it. Dismissal goes to the caller through onDismiss, which by
 * default does nothing, so back presses or outside taps leave it open unless a handler is given.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.theme.White

@Composable
fun DialogLoadView(text: State<String>, onDismiss: () -> Unit = {}) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            modifier = Modifier.padding(horizontal = 25.dp),
            shape = RoundedCornerShape(5.dp)
        ) {
            // Tagged with a resource string so UI tests can find this panel by the same tag.
            Column(
                modifier = Modifier
                    .background(White)
                    .testTag(stringResource(id = R.string.tag_load)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(modifier = Modifier.padding(25.dp))
                // An empty message skips the caption, leaving only the spinner instead of an empty
                // padded row.
                if (text.value.isNotEmpty())
                    Text(
                        text = text.value,
                        modifier = Modifier.padding(
                            start = 20.dp,
                            top = 0.dp,
                            end = 20.dp,
                            bottom = 20.dp
                        ),
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.Center
                    )
            }
        }
    }
}
