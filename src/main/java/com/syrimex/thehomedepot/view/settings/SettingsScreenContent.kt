/*
 * Builds the settings screen from SettingsActivity state and draws its dialogs. It lays out four
 * groups: server, auth information, stored flags shown as enabled or disabled, and app settings.
 * AppSettingView receives these groups. The auth values come from authSettingsState, so the list
 * refreshes once the lookup in onCreate completes. Below the list it shows a message dialog, an
 * error dialog with retry and a loading dialog, each driven by a state flag on the activity.
 */
package com.syrimex.thehomedepot.view.settings

import android.view.KeyEvent
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.entities.Setting
import com.syrimex.thehomedepot.ui_compose.ui.AppSettingView
import com.syrimex.thehomedepot.ui_compose.ui.DialogLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageMultiOptionsView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMultiOptionsType
import com.syrimex.thehomedepot.ui_compose.ui.DialogOption

@Composable
fun SettingsScreenContent(activity: SettingsActivity) {
    // The trailing //0 to //3 markers give each group's position in this array. Group titles and
    // option labels come from string resources.
    val settings = arrayOf(
        Setting(stringResource(R.string.server), listOf(
            Setting.SettingOption(
                stringResource(R.string.server_address),
                activity.serverUrl,
                clickOption = {
                    Toast.makeText(activity, activity.serverUrl, Toast.LENGTH_LONG)
                        .show()
                },
                settingType = Setting.SettingType.KEY_VALUE
            )
        )),//0
        Setting(stringResource(R.string.auth_information), listOf(
            Setting.SettingOption(
                stringResource(R.string.username),
                activity.authSettingsState.value.userName,
                settingType = Setting.SettingType.KEY_VALUE
            ),
            Setting.SettingOption(
                stringResource(R.string.handheldname),
                activity.authSettingsState.value.handheldName,
                settingType = Setting.SettingType.KEY_VALUE
            )
        )),//1
        Setting(stringResource(R.string.thdyms_settings), listOf(
            Setting.SettingOption(
                stringResource(R.string.encrypt),
                if (activity.authSettingsState.value.encryptLicense)
                    stringResource(R.string.enabled) else stringResource(R.string.disabled),
                settingType = Setting.SettingType.KEY_VALUE
            ),
            Setting.SettingOption(
                stringResource(R.string.allow_edit_live_load),
                if (activity.authSettingsState.value.allowEditLiveLoad)
                    stringResource(R.string.enabled) else stringResource(R.string.disabled),
                settingType = Setting.SettingType.KEY_VALUE
            ),
            Setting.SettingOption(
                stringResource(R.string.show_trailer_type_selected),
                if (activity.authSettingsState.value.showTrailerTypeSelected)
                    stringResource(R.string.enabled) else stringResource(R.string.disabled),
                settingType = Setting.SettingType.KEY_VALUE
            )
        )),//2
        Setting(stringResource(R.string.app_settings), listOf(
            Setting.SettingOption(
                stringResource(R.string.enable_debug),
                valueOptionBool = activity.isDebugState,
                changeCheck = {
                    activity.changeIsDebug(it)
                },
                settingType = Setting.SettingType.CHECK
            ),
            Setting.SettingOption(
                stringResource(R.string.send_logs_to_analyze),
                clickOption = {
                    activity.sendLogsDirectly()
                },
                settingType = Setting.SettingType.BUTTON
            )
        ))//3
    )
    AppSettingView(settings = settings.toList(), clickBack = {
        activity.back()
    })

    if (activity.showDialog.value) DialogMessageView(
        text = activity.txtDialog,
        textButton = stringResource(R.string.ok),
        textCommand = stringResource(R.string.enter),
        type = activity.typeDialog,
        clickButton = {
            activity.hideDialog()
        }
    )

    // Error dialog driven by showDialogError. Enter triggers Try again, which restarts
    // sendLogsDirectly and then closes this dialog. Escape cancels and only closes it.
    if (activity.showDialogError.value) {
        DialogMessageMultiOptionsView(
            text = activity.txtDialogError,
            positiveButton = DialogOption(
                text = stringResource(R.string.try_again),
                command = stringResource(R.string.enter),
                keyCode = KeyEvent.KEYCODE_ENTER,
                onClick = {
                    activity.sendLogsDirectly()
                    activity.showDialogError.value = false
                }
            ),
            negativeButton = DialogOption(
                text = stringResource(R.string.cancel),
                command = stringResource(R.string.esc),
                keyCode = KeyEvent.KEYCODE_ESCAPE,
                onClick = {
                    activity.showDialogError.value = false
                }
            ),
            type = rememberSaveable { mutableStateOf(DialogMultiOptionsType.ERROR) }
        )
    }

    // The loading dialog follows showLoad, which generateZipLog and the upload turn on and off
    // around each step.
    if (activity.showLoad.value) DialogLoadView(text = activity.txtLoad)

}
