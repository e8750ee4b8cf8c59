/*
 * Renders a Compose login screen with a centered logo above a username field, a password field and
 * a sign-in button, and passes the entered credentials to the caller's loginClick. The two field
 * values live in saveable state, and each recomposition installs a handler into the shared
 * clickState so an ENTER click from the hosting activity logs in with the current values. Key
 * events on the fields move focus between them through two FocusRequesters and forward other keys
 * to onKeyPress. After the first composition, focus goes to the username field.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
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
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.syrimex.thehomedepot.ui_compose.components.CustomButton
import com.syrimex.thehomedepot.ui_compose.components.OutlinedTextFieldPassword
import com.syrimex.thehomedepot.ui_compose.theme.grayLight
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.OnKeyPress
import com.syrimex.thehomedepot.R

/**
 * Preview entry point with a default no-op click handler and a no-op login callback, rendered in
 * night mode.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun LoginViewPrev(clickState: MutableState<(BaseActivity.ClickType, Int, Int) -> Unit> = mutableStateOf({ _, _, _ ->
}) ) {
    LoginView(loginClick = { _, _ -> }, onKeyPress = TestKeyPress(), clickState = clickState)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LoginView(
    loginClick: (String, String) -> Unit,
    onKeyPress: OnKeyPress,
    clickState: MutableState<(BaseActivity.ClickType, Int, Int) -> Unit>
) {
    // rememberSaveable keeps the typed text across configuration changes such as rotation, not
    // just across recompositions.
    var etUser by rememberSaveable { mutableStateOf("") }
    var etPass by rememberSaveable { mutableStateOf("") }

    val focusReqUser = remember { FocusRequester() }
    val focusReqPass = remember { FocusRequester() }

    // Reassigned on every recomposition, so the lambda the activity calls always captures the
    // latest etUser and etPass rather than the values from the first composition.
    clickState.value = { type, _, _ ->
        when (type) {
            // Only ENTER triggers a login; every other click type is ignored.
            BaseActivity.ClickType.ENTER -> {
                loginClick(etUser, etPass)
            }
            else -> {}
        }
    }

    val modifier = Modifier.fillMaxSize()

    ConstraintLayout(
        modifier
    ) {
        // The logo is pinned 24dp below the parent top and centered horizontally, and the form
        // starts 24dp below the logo.
        val (logo, loginForm) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.zebra_yms),
            contentDescription = "LogoLogin",
            modifier = Modifier
                .width(144.dp)
                .height(144.dp)
                .constrainAs(logo) {
                    top.linkTo(parent.top, margin = 24.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(loginForm.top)
                }
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 0.dp)
                .constrainAs(loginForm) {
                    top.linkTo(logo.bottom, margin = 24.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Each edit removes newlines and trims the ends, so a pasted " bob\n" is stored as
            // "bob", while inner spaces stay.
            OutlinedTextField(
                value = etUser,
                onValueChange = {
                    etUser = it.replace("\n", "").trim()
                },
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .focusRequester(focusReqUser)
                    .fillMaxWidth()
                    .onKeyEvent { event ->
                        Log.d("LoginView", "Event Compose = " + event.toString())

                        // Enter or D-pad down moves focus to the password field
                        if ((event.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER) || event.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                            // Enter or D-pad down hands focus to the password field instead of
                            // being forwarded to onKeyPress.
                            focusReqPass.requestFocus()
                        } else {
                            // Every other key goes to onKeyPress so the host can react to it.
                            onKeyPress.onKey(event.nativeKeyEvent)
                        }
                        // Returning false leaves the event unconsumed, so the text field still
                        // handles the key after this callback.
                        false
                    },
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    unfocusedBorderColor = grayLight,
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                singleLine = true,
                maxLines = 1,
                label = { Text(text = "Username") },
            )
            Spacer(Modifier.height(8.dp))

            // Same newline stripping and trimming as the username field, so the password loses
            // leading and trailing spaces.
            OutlinedTextFieldPassword(
                value = etPass,
                onValueChange = {
                    etPass = it.replace("\n", "").trim()
                },
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .focusRequester(focusReqPass)
                    .onKeyEvent { event ->
                        Log.d("LoginView", "Event Compose")

                        // D-pad up moves focus back to the user field
                        if (event.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP) {
                            // Only D-pad up is handled here; Enter is forwarded to onKeyPress like
                            // any other key, so it does not submit from this callback.
                            focusReqUser.requestFocus()
                        } else {
                            onKeyPress.onKey(event.nativeKeyEvent)
                        }

                        false
                    },
                maxLines = 1,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    unfocusedBorderColor = grayLight,
                ),
                label = { Text(text = "Password") }
            )
            Spacer(Modifier.height(12.dp))

            // Sends the values held in state at click time, the same pair the ENTER handler sends.
            CustomButton(
                onClick = {
                    loginClick.invoke(etUser, etPass)
                },
                modifier = Modifier.fillMaxWidth(),
                content = { Text(text = "Sign In") }
            )

            Spacer(Modifier.height(4.dp))
        }
    }

    // Runs once after the first composition, when both focusRequester modifiers are attached, so
    // requesting focus in the composable body would come too early; the Unit key keeps it from
    // rerunning on recomposition.
    DisposableEffect(Unit) {
        focusReqUser.requestFocus()

        onDispose {
        }
    }
}
