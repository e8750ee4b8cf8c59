/*
 * Room entity for one row of user and device settings, keyed by userName. It holds printer and
 * handheld names, cipher key and initial vector text, and three behaviour flags.
 */
package com.syrimex.thehomedepot.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "authSettingsTable")
data class AuthSettings(
    @PrimaryKey(autoGenerate = false)
    var userName: String,
    var handheldName: String,
    var printerName: String,
    var cipherKey: String,
    var cipherInitialVector: String,
    var encryptLicense: Boolean,
    var allowEditLiveLoad: Boolean,
    var showTrailerTypeSelected: Boolean,
) {
    companion object {
        /**
         * Default settings: the text fields are blank, encryptLicense and allowEditLiveLoad are
         * on, and showTrailerTypeSelected is off.
         */
        val EMPTY = AuthSettings("",
            "",
            "",
            "",
            "",
            true,
            true,
            false)
    }
}
