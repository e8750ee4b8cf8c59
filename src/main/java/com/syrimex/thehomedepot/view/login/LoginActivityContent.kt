/*
 * Builds the login screen's Compose UI: a navigation host that starts at the INIT destination,
 * plus a set of dialogs. Each dialog is composed only while a matching boolean state on the
 * LoginActivity is true. The activity owns all of the shared state: the nav controller assigned
 * here, the visibility flags, the dialog texts, the server URL and the selected token. The action
 * objects passed as button and dismiss callbacks each receive the activity, so they can change
 * those flags or call into it. Every dialog is its own if-block, so nothing here stops several
 * from being composed at once. Content must be called from inside a composition.
 */
package com.syrimex.thehomedepot.view.login

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.DialogInputView
import com.syrimex.thehomedepot.ui_compose.ui.DialogLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView
import com.syrimex.thehomedepot.ui_compose.ui.DialogOptionInput
import com.syrimex.thehomedepot.ui_compose.ui.DialogSegurityOfServerSettings
import com.syrimex.thehomedepot.ui_compose.ui.DialogType

/**
 * Wraps the activity whose state drives the screen; version is only handed on to the nav graph
 * builder.
 */
class LoginActivityContent(private val activity: LoginActivity, private val version: String) {
    @Composable
    fun Content() {
        Surface(color = MaterialTheme.colors.background) {
            // rememberNavController returns the same controller across recompositions, so
            // reassigning it on each pass leaves the activity holding the same controller that the
            // NavHost below uses.
            activity.navController = rememberNavController()
            // The start destination is the enum constant's toString form, so the routes declared
            // by LoginNavGraph must use that same string form to match.
            NavHost(
                navController = activity.navController,
                startDestination = LoginActivity.GraphNav.INIT.toString(),
                builder = LoginNavGraph(version, activity)
            )
            // General message dialog; its text and type are state objects held by the activity, so
            // the activity can change both while the dialog is up.
            if (activity.showDialog.value) {
                DialogMessageView(
                    text = activity.txtDialog,
                    textButton = stringResource(id = R.string.ok),
                    textCommand = stringResource(id = R.string.enter),
                    type = activity.typeDialog,
                    clickButton = HideDialogAction(activity)
                )
            }
            // Loading overlay shown while the activity's load flag is set; its caption comes from
            // txtLoad.
            if (activity.showLoad.value) {
                DialogLoadView(text = activity.txtLoad)
            }
            if (activity.showServerAddress.value) {
                // The server address, token name and add-token dialogs each have their own save
                // and dismiss actions.
                DialogInputView(
                    title = stringResource(id = R.string.server_address),
                    textInput = stringResource(id = R.string.server_address),
                    textDefault = activity.serverUrl,
                    positiveButton = DialogOptionInput(
                        stringResource(id = R.string.save),
                        "",
                        0,
                        SaveServerAddress(activity)
                    ),
                    onDismiss = DismissServerAddress(activity)
                )
            }
            // Rename dialog for the currently selected token. tokenNameLocal labels the field and
            // tokenName pre-fills it. Both are read through tokenNameSelect.value, so this dialog
            // recomposes when the selection changes.
            if (activity.showTokenName.value) {
                DialogInputView(
                    title = stringResource(id = R.string.token_name),
                    textInput = activity.tokenNameSelect.value.tokenNameLocal,
                    textDefault = activity.tokenNameSelect.value.tokenName,
                    positiveButton = DialogOptionInput(
                        stringResource(id = R.string.save),
                        "",
                        0,
                        RenameToken(activity)
                    ),
                    onDismiss = DismissTokenName(activity)
                )
            }
            // Dialog for adding a token name; unlike the rename dialog, its field starts empty.
            if (activity.showTokenNameAdd.value) {
                DialogInputView(title = stringResource(id = R.string.token_name),
                    textInput = stringResource(id = R.string.new_token_name),
                    textDefault = "",
                    positiveButton = DialogOptionInput(
                        stringResource(id = R.string.save),
                        "",
                        0,
                        AddTokenName(activity)
                    ),
                    onDismiss = DismissTokenNameAdd(activity)
                )
            }

            if (activity.showSecurityServerSettings.value) {
                // The typed password goes to the activity's check; dismissing only closes it.
                DialogSegurityOfServerSettings(
                    title = stringResource(id = R.string.server_settings),
                    onClick = SubmitServerPassword(activity),
                    onDismiss = HideSecurityServerSettingsAction(activity)
                )
            }

            //DialogConfiguration
            if (activity.showDialogSetConfig.value) {
                // The text is read once when this branch enters composition and is kept while the
                // flag stays true. It is read again only after the flag goes false and back to
                // true. Configure asks for the server settings password.
                DialogMessageView(text = remember {
                    mutableStateOf(activity.getString(R.string.initial_configuration_is_needed))
                },
                    textButton = stringResource(id = R.string.configure),
                    textCommand = "",
                    type = remember { mutableStateOf(DialogType.DEFAULT) },
                    clickButton = ShowSecurityServerSettingsAction(activity),
                    onDismiss = HideDialogSetConfigAction(activity))
            }
            //DialogShowXmlSelect
            if (activity.showDialogHelpToSelectXml.value) {
                // Prompts for the XML configuration file; the Select button starts the file pick
                // through PickXmlConfigAction.
                DialogMessageView(text = remember {
                    mutableStateOf(activity.getString(R.string.please_select_the_xml_file))
                },
                    textButton = stringResource(id = R.string.select),
                    textCommand = "",
                    type = remember { mutableStateOf(DialogType.DEFAULT) },
                    clickButton = PickXmlConfigAction(activity),
                    onDismiss = HideHelpToSelectXmlAction(activity))
            }

            // Recoverable invalid-XML case: OK resets through ResetXmlNotValidAction, and
            // dismissing only hides the dialog.
            if (activity.showDialogXmlIsNotValid.value) {
                DialogMessageView(text = remember {
                    mutableStateOf(activity.getString(R.string.xml_file_is_not_valid))
                },
                    textButton = stringResource(id = R.string.ok),
                    textCommand = "",
                    type = remember { mutableStateOf(DialogType.ERROR) },
                    clickButton = ResetXmlNotValidAction(activity),
                    onDismiss = HideXmlNotValidAction(activity))
            }
            // Same message as the dialog above, but for the invalid-XML case at start-up. It
            // offers only a close-app button and passes no onDismiss, so the one action given here
            // finishes the app.
            if (activity.showDialogXmlIsNotValidInit.value) {
                DialogMessageView(
                    text = remember { mutableStateOf(activity.getString(R.string.xml_file_is_not_valid)) },
                    textButton = stringResource(id = R.string.close_app),
                    textCommand = "",
                    type = remember { mutableStateOf(DialogType.ERROR) },
                    clickButton = FinishAfterXmlNotValidInitAction(activity))
            }
            // Start-up case where the server address read from the XML file is invalid; like the
            // start-up XML error, it offers only a close-app action.
            if (activity.showServerConfigFromFileNotValidInit.value) {
                DialogMessageView(text = remember {
                    mutableStateOf(activity.getString(R.string.server_address_from_xml_is_not_valid))
                },
                    textButton = stringResource(id = R.string.close_app),
                    textCommand = "",
                    type = remember { mutableStateOf(DialogType.ERROR) },
                    clickButton = FinishAfterServerConfigNotValidAction(activity))
            }
            // Non-start-up variant of the invalid server address error. OK and dismiss are wired
            // to separate actions (DismissServerConfigError and HideServerConfigNotValid), so the
            // two ways out can behave differently.
            if (activity.showServerConfigFromFileNotValid.value) {
                DialogMessageView(text = remember {
                    mutableStateOf(activity.getString(R.string.server_address_from_xml_is_not_valid))
                },
                    textButton = stringResource(id = R.string.ok),
                    textCommand = "",
                    type = remember { mutableStateOf(DialogType.ERROR) },
                    clickButton = DismissServerConfigError(activity),
                    onDismiss = HideServerConfigNotValid(activity))
            }

            //DialogSuccessConfig
            if (activity.showDialogConfigurationSuccess.value) {
                // Shown after the XML has been applied. OK runs DismissConfigurationDialogs, while
                // dismissing runs DismissConfigurationSuccess, so the two paths may close
                // different sets of dialogs.
                DialogMessageView(text = remember {
                    mutableStateOf(activity.getString(R.string.xml_applied_successfully))
                },
                    textButton = stringResource(id = R.string.ok),
                    textCommand = "",
                    type = remember { mutableStateOf(DialogType.SUCCESS) },
                    clickButton = DismissConfigurationDialogs(activity),
                    onDismiss = DismissConfigurationSuccess(activity))
            }

            // Missing configuration file: the only button closes the app, and no onDismiss is
            // passed.
            if (activity.showDialogXmlFileMissing.value) {
                DialogMessageView(text = remember {
                    mutableStateOf(activity.getString(R.string.configuration_file_is_missing_please_contact_your_devices_administrator))
                },
                    textButton = stringResource(id = R.string.close_app),
                    textCommand = "",
                    type = remember { mutableStateOf(DialogType.ERROR) },
                    clickButton = DismissXmlFileMissing(activity))
            }
        }
    }
}
