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
 * This class holds no state of its own; every visibility flag and dialog text it reads belongs to
 * the activity.
 */
class LoginActivityContent(private val activity: LoginActivity, private val version: String) {
    @Composable
    fun Content() {
        Surface(color = MaterialTheme.colors.background) {
            // rememberNavController returns the same controller on every recomposition, so
            // reassigning the activity field here keeps it on one instance. Code outside
            // composition can then navigate through it.
            activity.navController = rememberNavController()
            NavHost(
                navController = activity.navController,
                startDestination = LoginActivity.GraphNav.INIT.toString(),
                builder = navGraph(version, activity)
            )
            // Each flag is Compose state read during composition, so flipping it shows or hides
            // its dialog. Nothing here stops two flags from being true at once.
            if (activity.showDialog.value) {
                DialogMessageView(
                    message = activity.txtDialog,
                    actionText = stringResource(id = R.string.ok),
                    secondaryText = stringResource(id = R.string.enter),
                    type = activity.typeDialog,
                    action = { activity.processAfterDialog(ActionDialog.CONTINUE) }
                )
            }
            if (activity.showLoad.value) {
                DialogLoadView(message = activity.txtLoad)
            }
            if (activity.showServerAddress.value) {
                // The server address, token name and add-token dialogs all send the same SAVE and
                // CLOSE_IN_USE actions. processAfterDialog cannot tell them apart from the action
                // alone.
                DialogInputView(
                    title = stringResource(id = R.string.server_address),
                    label = stringResource(id = R.string.server_address),
                    txtFieldEditable = activity.serverUrl,
                    dialogOptionInput = DialogOptionInput(
                        stringResource(id = R.string.save),
                        "",
                        0,
                        { activity.processAfterDialog(ActionDialog.SAVE) }
                    ),
                    closeAction = { activity.processAfterDialog(ActionDialog.CLOSE_IN_USE) }
                )
            }
            if (activity.showTokenName.value) {
                // The label comes from tokenNameLocal and the editable text starts from tokenName,
                // both taken from the currently selected token.
                DialogInputView(
                    title = stringResource(id = R.string.token_name),
                    label = activity.tokenNameSelect.value.tokenNameLocal,
                    txtFieldEditable = activity.tokenNameSelect.value.tokenName,
                    dialogOptionInput = DialogOptionInput(
                        stringResource(id = R.string.save),
                        "",
                        0,
                        { activity.processAfterDialog(ActionDialog.SAVE) }
                    ),
                    closeAction = { activity.processAfterDialog(ActionDialog.CLOSE_IN_USE) }
                )
            }
            if (activity.showTokenNameAdd.value) {
                // The field starts empty because this dialog adds a new token name rather than
                // editing the selected one.
                DialogInputView(title = stringResource(id = R.string.token_name),
                    label = stringResource(id = R.string.new_token_name),
                    txtFieldEditable = "",
                    dialogOptionInput = DialogOptionInput(
                        stringResource(id = R.string.save),
                        "",
                        0,
                        { activity.processAfterDialog(ActionDialog.SAVE) }
                    ),
                    closeAction = { activity.processAfterDialog(ActionDialog.CLOSE_IN_USE) }
                )
            }

            if (activity.showSecurityServerSettings.value) {
                // The QR_CODE and XML_CODE choices are the two ways offered to supply server
                // settings.
                DialogSegurityOfServerSettings(
                    title = stringResource(id = R.string.server_settings),
                    action = {  activity.processAfterDialog(ActionDialog.QR_CODE) },
                    actionText = { activity.processAfterDialog(ActionDialog.XML_CODE) }
                )
            }

            //DialogConfiguration
            if (activity.showDialogSetConfig.value) {
                // The text is read once when this branch enters composition and is kept while the
                // flag stays true. It is read again only after the flag goes false and back to
                // true. Its secondary handler dispatches CANCEL first and then starts the file
                // picker.
                DialogMessageView(message = remember {
                    mutableStateOf(activity.getString(R.string.initial_configuration_is_needed))
                },
                    actionText = stringResource(id = R.string.configure),
                    secondaryText = "",
                    type = remember { mutableStateOf(DialogType.DEFAULT) },
                    action = { activity.processAfterDialog(ActionDialog.OK) },
                    actionHandler = {
                        activity.processAfterDialog(ActionDialog.CANCEL)
                        activity.asyncFilePicker()
                    })
            }
            //DialogShowXmlSelect
            if (activity.showDialogHelpToSelectXml.value) {
                DialogMessageView(message = remember {
                    mutableStateOf(activity.getString(R.string.please_select_the_xml_file))
                },
                    actionText = stringResource(id = R.string.select),
                    secondaryText = "",
                    type = remember { mutableStateOf(DialogType.DEFAULT) },
                    action = { activity.processAfterDialog(ActionDialog.OK) },
                    actionHandler = { activity.showXmlSelect() })
            }

            if (activity.showDialogXmlIsNotValid.value) {
                DialogMessageView(message = remember {
                    mutableStateOf(activity.getString(R.string.xml_file_is_not_valid))
                },
                    actionText = stringResource(id = R.string.ok),
                    secondaryText = "",
                    type = remember { mutableStateOf(DialogType.ERROR) },
                    action = { activity.processAfterDialog(ActionDialog.OK) },
                    actionHandler = { activity.processAfterDialog(ActionDialog.CANCEL) })
            }
            // Unlike the dialog above, this one has no secondary handler and its only action is
            // FINISH, so the user has no path but closing the app.
            if (activity.showDialogXmlIsNotValidInit.value) {
                DialogMessageView(
                    message = remember { mutableStateOf(activity.getString(R.string.xml_file_is_not_valid)) },
                    actionText = stringResource(id = R.string.close_app),
                    secondaryText = "",
                    type = remember { mutableStateOf(DialogType.ERROR) },
                    action = { activity.processAfterDialog(ActionDialog.FINISH) })
            }
            // Like the invalid-XML init dialog, FINISH is the only way out of this one.
            if (activity.showServerConfigFromFileNotValidInit.value) {
                DialogMessageView(message = remember {
                    mutableStateOf(activity.getString(R.string.server_address_from_xml_is_not_valid))
                },
                    actionText = stringResource(id = R.string.close_app),
                    secondaryText = "",
                    type = remember { mutableStateOf(DialogType.ERROR) },
                    action = { activity.processAfterDialog(ActionDialog.FINISH) })
            }
            // This dialog can be dismissed with OK or CANCEL, unlike its init counterpart, which
            // only offers FINISH.
            if (activity.showServerConfigFromFileNotValid.value) {
                DialogMessageView(message = remember {
                    mutableStateOf(activity.getString(R.string.server_address_from_xml_is_not_valid))
                },
                    actionText = stringResource(id = R.string.ok),
                    secondaryText = "",
                    type = remember { mutableStateOf(DialogType.ERROR) },
                    action = { activity.processAfterDialog(ActionDialog.OK) },
                    actionHandler = { activity.processAfterDialog(ActionDialog.CANCEL) })
            }

            //DialogSuccessConfig
            if (activity.showDialogConfigurationSuccess.value) {
                DialogMessageView(message = remember {
                    mutableStateOf(activity.getString(R.string.xml_applied_successfully))
                },
                    actionText = stringResource(id = R.string.ok),
                    secondaryText = "",
                    type = remember { mutableStateOf(DialogType.SUCCESS) },
                    action = { activity.processAfterDialog(ActionDialog.OK) },
                    actionHandler = { activity.processAfterDialog(ActionDialog.CANCEL) })
            }

            // Only FINISH is offered here, so a missing configuration file always ends in closing
            // the app.
            if (activity.showDialogXmlFileMissing.value) {
                DialogMessageView(message = remember {
                    mutableStateOf(activity.getString(R.string.configuration_file_is_missing_please_contact_your_devices_administrator))
                },
                    actionText = stringResource(id = R.string.close_app),
                    secondaryText = "",
                    type = remember { mutableStateOf(DialogType.ERROR) },
                    action = { activity.processAfterDialog(ActionDialog.FINISH) })
            }
        }
    }
}
