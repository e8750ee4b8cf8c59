/*
 * Sends each log call to Android's logcat and, when enableFileDebug is set, also to the
 * LogsManager file log, where the line is written later on a background coroutine. Entries whose
 * tag contains "ApiStoreProcedures" also become a Firebase Analytics event. PREFIX_LOG and
 * SUFFIX_LOG are empty, so tags pass through unchanged.
 */
package com.syrimex.thehomedepot.utils.logs

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object Log {
    private const val PREFIX_LOG = ""
    private const val SUFFIX_LOG = ""

    /**
     * Affects only the file and analytics path; logcat output is written either way.
     */
    var enableFileDebug = false

    fun d(tag: String, text: String) {
        android.util.Log.d("$PREFIX_LOG$tag", text)
        if (enableFileDebug) log(tag, "D", text)
    }

    fun e(tag: String, text: String) {
        android.util.Log.e("$PREFIX_LOG$tag", text)

        if (enableFileDebug) log(tag, "E", text)
    }

    fun e(tag: String, text: String, tr: Throwable) {
        android.util.Log.e("$PREFIX_LOG$tag", text, tr)
        if (enableFileDebug) {
            log(tag, "E", text)
            // The stack trace goes to the file as a second, separate entry after the message.
            log(tag, "E", tr.stackTraceToString())
        }
    }

    fun i(tag: String, text: String){
        android.util.Log.i("$PREFIX_LOG$tag", text)
        if (enableFileDebug) log(tag, "I", text)
    }

    fun v(tag: String, text: String) {
        android.util.Log.v("$PREFIX_LOG$tag",text)
        if (enableFileDebug) log(tag, "V", text)
    }

    fun w(tag: String, text: String){
        android.util.Log.w("$PREFIX_LOG$tag", text)
        if (enableFileDebug) log(tag, "W", text)
    }

    /**
     * Public, so a direct call skips the enableFileDebug check. If LogsManager.init has not run
     * yet, getInstance is null and the file line is dropped.
     */
    fun log(tag: String, type: String, text: String){
        if (tag.contains("ApiStoreProcedures")) {
            val firebaseAnalytics = Firebase.analytics
            val bundle = Bundle().apply {
                putString("call_procedure", text)
            }
            firebaseAnalytics.logEvent("THD_LOG", bundle)
        }
        // Produces lines such as "E/MacAddress: text".
        LogsManager.getInstance()?.append("$type/$tag${SUFFIX_LOG}: $text")
    }
}
