/*
 * Associates each settings key constant with a fixed token name string, read through tokenName.
 */
package com.syrimex.thehomedepot.utils

enum class SystemSettingsReplacementKeys(val tokenName: String) {
    ENCRYPT_LICENSE("yms_HH_encrypt_license"),
    ALLOW_LIVE_LOAD_EDIT("ymsthd_allow_live_load_edit"),
    SHOW_TRAILER_TYPE_SELECTOR("ymsthd_show_trailer_type_selector")
}
