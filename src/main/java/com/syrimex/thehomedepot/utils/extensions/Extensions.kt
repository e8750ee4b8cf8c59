package com.syrimex.thehomedepot.utils.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import com.syrimex.thehomedepot.utils.logs.Log
import java.net.NetworkInterface
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex
import okhttp3.internal.and

fun getMacAddress(): String {
    try {
        val all: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
        val resAddressOriginal: MutableList<String> = mutableListOf()

        for (nif in all) {
            // Only the interface named wlan0 is read; if none exists, the list stays empty and an
            // empty string is returned.
            if (!nif.name.equals("wlan0", ignoreCase = true)) continue

            // A null hardware address throws in the loop below and falls into the catch, which
            // also returns an empty string.
            val macBytes = nif.hardwareAddress
            for (byte in macBytes) {
                // Masking with 0xFF turns the signed byte into 0..255, so each byte prints as
                // exactly two hex digits, e.g. -1 becomes "FF".
                resAddressOriginal.add(String.format("%02X", byte and 0xFF).uppercase())
            }
            break
        }
        Log.e("MacAddress", "${resAddressOriginal.joinToString(":")}")

        return resAddressOriginal.joinToString(":")
    } catch (ex: Exception) {
        Log.e("MacAddress", ex.message ?: "Failed retrieving mac address")
    }
    return ""
}

// Falls back to the device model and Android ID when no Wi-Fi MAC address is available
@SuppressLint("HardwareIds")
fun Context.getUniqueIdentifier(): String {
    var id = getMacAddress().trim()
    if (id.isEmpty()) {
        // The fallback never contains '|', ',' or '\'' and is upper-cased.
        id = (Build.MODEL + "_" + Settings.Secure.getString(contentResolver,
            Settings.Secure.ANDROID_ID)).replace("|", "").replace(",", "").replace("'", "").uppercase()
    }
    return id
}

fun getDeviceModelFormatted() : String {
    // Every character outside ASCII letters and digits becomes an underscore, e.g. "Pixel 7a"
    // gives "Pixel_7a".
    return Build.MODEL.replace(Regex("[^A-Z0-9a-z]"), "_")
}

@Composable
fun ifNullOrEmpty(s: String?, default: @Composable () -> String): String {
    return if (s.isNullOrEmpty()) default() else s
}

/** The same, called on the string: `x.ifNullOrEmpty { … }`. */
@Composable
@JvmName("ifNullOrEmptyOf")
fun String?.ifNullOrEmpty(default: @Composable () -> String): String = ifNullOrEmpty(this, default)

inline fun String?.ifEmptyOrNull(default: () -> String): String? {
    return if (isNullOrEmpty()) default() else this
}

/**
 * The flow without its first value when the screen is [recreated] and that value is one of
 * [handled]: a StateFlow hands its last value to a recreated screen's new collector, and the
 * restored back stack already shows what that value opened.
 */
fun <T> Flow<T>.withoutReplayed(recreated: Boolean, vararg handled: T): Flow<T> =
    withIndex().filter { (index, value) -> index > 0 || !recreated || value !in handled }.map { it.value }
