/*
 * Describes a settings section whose options each carry a display type and callbacks for clicks or
 * check changes.
 */
package com.syrimex.thehomedepot.model.entities

data class Setting(
    var title: String = "",
    var options: List<SettingOption>,
    var enableCount: Boolean = false
) {
    data class SettingOption(
        var nameOption: String = "",
        var valueOption: String = "",
        var valueOptionBool: Boolean = false,
        var clickOption: () -> Unit = { },
        var changeCheck: (Boolean) -> Unit = { },
        var settingType: SettingType = SettingType.NONE

    )
    /**
     * Each option defaults to NONE unless a type is given.
     */
    enum class SettingType{
        KEY_VALUE,
        CHECK,
        BUTTON,
        NONE
    }
}
