/*
 * Keeps app settings in one Preferences DataStore file named settings. Each getter maps the
 * store's data Flow to one key with a fallback, each setter writes one key in a suspended edit,
 * and setDefaultPrefValues fills in every key still unset.
 */
package com.syrimex.thehomedepot.utils

import android.content.Context
import java.io.File
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// One store a file: the stock preferencesDataStore delegate keeps the first Context's file for the
// life of the process, which a new Application (each Robolectric test) must not inherit.
private val dataStores = mutableMapOf<File, DataStore<Preferences>>()
/**
 * The file comes from applicationContext, so activity and application contexts map to the same
 * store. The lock and the map hand back the existing instance for a file, since DataStore refuses
 * two active instances over one file.
 */
private val Context.dataStore: DataStore<Preferences>
    get() = applicationContext.preferencesDataStoreFile("settings").let { file ->
        synchronized(dataStores) { dataStores.getOrPut(file) { PreferenceDataStoreFactory.create { file } } }
    }

private val SERVER_URL = stringPreferencesKey("server_url")
private val DEBUG = booleanPreferencesKey("debug")
private val ENCRYPT = booleanPreferencesKey("encrypt")
private val LIVE_LOAD = booleanPreferencesKey("live_load")
private val TRAILER_TYPE = booleanPreferencesKey("trailer_type")
private val IS_ALREADY_SET_CONFIGURATION = booleanPreferencesKey("is_already_set_configuration")

/**
 * Shared by getServerUrl and setDefaultPrefValues, so an unset URL reads the same before and after
 * the defaults are written.
 */
private const val DEFAULT_SERVER_URL = "http://127.0.0.1/"

fun Context.getServerUrl(): Flow<String> = dataStore.data.map { it[SERVER_URL] ?: DEFAULT_SERVER_URL }
suspend fun Context.setServerUrl(url: String) { dataStore.edit { it[SERVER_URL] = url } }

// An unset debug flag reads as true, as the Application treats it.
fun Context.getDebug(): Flow<Boolean> = dataStore.data.map { it[DEBUG] ?: true }
suspend fun Context.setDebug(debug: Boolean) { dataStore.edit { it[DEBUG] = debug } }

fun Context.getEncrypt(): Flow<Boolean> = dataStore.data.map { it[ENCRYPT] ?: false }
suspend fun Context.setEncrypt(encrypt: Boolean) { dataStore.edit { it[ENCRYPT] = encrypt } }

fun Context.getLiveLoad(): Flow<Boolean> = dataStore.data.map { it[LIVE_LOAD] ?: false }
suspend fun Context.setLiveLoad(liveLoad: Boolean) { dataStore.edit { it[LIVE_LOAD] = liveLoad } }

fun Context.getTrailerType(): Flow<Boolean> = dataStore.data.map { it[TRAILER_TYPE] ?: false }
suspend fun Context.setTrailerType(trailerType: Boolean) { dataStore.edit { it[TRAILER_TYPE] = trailerType } }

/**
 * No fallback here: null means the key was never written, which a caller can tell apart from
 * false.
 */
fun getIsAlreadySetConfiguration(context: Context): Flow<Boolean?> =
    context.dataStore.data.map { it[IS_ALREADY_SET_CONFIGURATION] }
suspend fun Context.setIsAlreadySetConfiguration(isSet: Boolean) {
    dataStore.edit { it[IS_ALREADY_SET_CONFIGURATION] = isSet }
}

/** Writes the default of each setting that has never been written. */
suspend fun Context.setDefaultPrefValues() {
    // One edit is one transaction, so all missing defaults are written together. Keys that already
    // hold a value, even false, are left alone. DEBUG defaults to true to match getDebug's
    // fallback.
    dataStore.edit {
        if (it[SERVER_URL] == null) it[SERVER_URL] = DEFAULT_SERVER_URL
        if (it[DEBUG] == null) it[DEBUG] = true
        if (it[ENCRYPT] == null) it[ENCRYPT] = false
        if (it[LIVE_LOAD] == null) it[LIVE_LOAD] = false
        if (it[TRAILER_TYPE] == null) it[TRAILER_TYPE] = false
        if (it[IS_ALREADY_SET_CONFIGURATION] == null) it[IS_ALREADY_SET_CONFIGURATION] = false
    }
}
