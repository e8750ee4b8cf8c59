/*
 * Parses an XML configuration document read through a content URI, keeps selected element texts in
 * instance fields, and can copy the raw document into app-private storage under a fixed file name.
 * isValidXml must run first: it fills serverUrl, tokenNames, systemSettingName and debugMode.
 * getConfiguration then hands those values to a callback and fails while serverUrl is still null.
 * saveConfigFile does not depend on the parsed state and overwrites the stored copy byte for byte.
 */
package com.syrimex.thehomedepot.utils

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil

import com.syrimex.thehomedepot.utils.logs.Log

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.io.IOException

import javax.xml.parsers.DocumentBuilderFactory

import org.w3c.dom.Document
import org.w3c.dom.NodeList

class YMSConfigurationUtil {

    private var serverUrl: String? = null
    private var tokenNames: String? = null
    private var debugMode: Boolean = false
    private var systemSettingName: String? = null

    private val FILE_NAME = "thd_config.xml"

    private val WN_SERVER = "WNServer"
    private val WN_PORT = "WNPort"
    private val TOKEN_NAMES = "TokenNames"
    private val DEBUG_MODE = "DebugMode"
    private val SYSTEM_SETTING_NAME = "SystemSettingName"

    companion object {
        private const val TAG = "YMSConfigurationUtil"
    }

    /**
     * Copies the URI's content in 1024-byte chunks into the files directory, replacing any earlier
     * copy because append is false; an IOException is printed and otherwise swallowed, so the
     * caller gets no failure signal.
     */
    fun saveConfigFile(context: Context, sourceUri: Uri) {
        try {
            val input: BufferedInputStream =
                BufferedInputStream(context.contentResolver.openInputStream(sourceUri))
            input.use {
                val output = BufferedOutputStream(FileOutputStream(getConfigFileDir(context), false))
                output.use {
                    val data = ByteArray(1024)
                    var count: Int
                    while (input.read(data).also { count = it } > 0) {
                        output.write(data, 0, count)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * If serverUrl is null, because isValidXml was not called or WNServer was missing or not a
     * single text node, the !! throws and is rethrown as a plain Exception.
     */
    fun getConfiguration(callback: (String, String?, String?, Boolean) -> Unit) {
        try {
            callback.invoke(serverUrl!!, tokenNames, systemSettingName, debugMode)
        } catch (e: NullPointerException) {
            throw Exception("You must validate with isValidXml first")
        }
    }

    private fun getConfigFileDir(context: Context): String {
        return context.filesDir.absolutePath + "/" + FILE_NAME
    }

    /**
     * Parse and I/O errors propagate to the caller; debugMode is true only for text equal to
     * "true" ignoring case, so "TRUE" gives true while "yes" or a missing element gives false.
     */
    @Throws(Exception::class)
    fun isValidXml(context: Context, sourceUri: Uri): Boolean {
        Log.d(TAG, "isValidXml")
        val dbFactory = DocumentBuilderFactory.newInstance()
        val dBuilder = dbFactory.newDocumentBuilder()
        val doc: Document = context.contentResolver.openInputStream(sourceUri).use { dBuilder.parse(it) }
        serverUrl = getNodeValue(doc, WN_SERVER)
        tokenNames = getNodeValue(doc, TOKEN_NAMES)
        systemSettingName = getNodeValue(doc, SYSTEM_SETTING_NAME)
        debugMode = getNodeValue(doc, DEBUG_MODE)
            .let { it?.equals("true", ignoreCase = true) } ?: false

        // log for debugging
        Log.d(TAG, "$WN_SERVER=$serverUrl, isValid=${URLUtil.isValidUrl(serverUrl)}")
        Log.d(TAG, "$TOKEN_NAMES=$tokenNames")
        Log.d(TAG, "$SYSTEM_SETTING_NAME=$systemSettingName")
        Log.d(TAG, "$DEBUG_MODE=$debugMode")
        // Add '/' to the end of server URL if not present.
        serverUrl?.let {
            if (!it.endsWith("/")) {
                Log.d(TAG, "Adding '/' to the end of server url for validate")
                serverUrl += "/"
            }
        }
        return serverUrl?.let { URLUtil.isValidUrl(it) } ?: false
    }

    /**
     * Returns text only when exactly one element has the tag and that element has exactly one
     * child node; duplicate tags, empty elements or mixed content all yield null.
     */
    private fun getNodeValue(doc: Document, tag: String): String? {
        val list: NodeList = doc.getElementsByTagName(tag)
        return if (list.length == 1 && list.item(0).childNodes.length == 1) {
            list.item(0).childNodes.item(0).nodeValue
        } else {
            null
        }
    }
}
