/*
 * Appends timestamped lines to dated log files and rotates them by size. append launches a
 * coroutine on Dispatchers.Default, takes the mutex and calls writeToFile, which opens the current
 * file, rotates it if full, writes one line and closes it. init creates the single instance with
 * defaults of 2 MB files, 2 days kept, the "log_" prefix and the ".log" extension.
 * setDirectorySaveFiles has no default and must be called before any write, or the !! on
 * DIRECTORY_SAVE_FILES throws inside writeToFile's catch.
 */
package com.syrimex.thehomedepot.utils.logs

import android.content.Context
import android.os.Build
import com.syrimex.thehomedepot.BuildConfig
import com.syrimex.thehomedepot.R
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LogsManager private constructor() {
    private val mutex = Mutex()
    private var MAX_FILE_SIZE: Long = 0
    private var PREFIX_FILE_NAME: String? = null
    private var FILE_EXTENSION: String? = null
    private var filePath: String? = null
    private var DIRECTORY_SAVE_FILES: String? = null
    private var fileWriter: FileWriter? = null
    private var bufferedWriter: BufferedWriter? = null
    private var DAYS_SAVE_LOGS: Long = 0
    /**
     * Appended to the file name and raised on each rotation; it is never lowered.
     */
    private var currentDayVersion = 1
    /**
     * Built again on every read, as "<dir>/log_<yyyy-MM-dd>_1.log". It is null if the directory
     * cannot be created.
     */
    private val fileDir: String?
        get() = getOutputFile(PREFIX_FILE_NAME + getCurrentDateFormat(DATES_PATTERN) + "_" + currentDayVersion + FILE_EXTENSION)

    /**
     * Goes through Log.i, so these lines reach the file only when file debugging is enabled.
     */
    fun logApplicationInfo(context: Context) {
        Log.i(TAG, "************************************************************")
        Log.i(TAG, "APP NAME: " + context.getString(R.string.app_name))
        Log.i(TAG, "APP ID  : " + BuildConfig.APPLICATION_ID)
        Log.i(TAG, "APP NAME: " + BuildConfig.VERSION_NAME)
        Log.i(TAG, "APP CODE: " + BuildConfig.VERSION_CODE)
        Log.i(TAG, "APP BUILD DATE: " + BuildConfig.BUILD_DATE)
        Log.i(TAG, "APP BUiLD TYPE: " + BuildConfig.BUILD_TYPE)
        Log.i(TAG, "APP IS DEBUG     : " + BuildConfig.DEBUG)
        Log.i(TAG, "APP IS DEBUG TEST: " + BuildConfig.DEBUG_TEST)
        Log.i(TAG, "APP ANDROID VERSION: " + Build.VERSION.SDK_INT)
        Log.i(TAG, "** PREFERENCES **")
        Log.i(TAG, "************************************************************")
    }

    private fun loadDefaults() {
        setMaxFileSize(2)
        setDaysSaveLogs(2)
        setPrefixFileName("log_")
        setFileExtension(".log")
    }

    fun setMaxFileSize(maxFileSize: Long): LogsManager {
        // Converts megabytes to bytes, so 2 becomes 2,097,152.
        MAX_FILE_SIZE = maxFileSize * 1024 * 1024
        return this
    }

    fun setPrefixFileName(prefixFileName: String): LogsManager {
        PREFIX_FILE_NAME = prefixFileName
        return this
    }

    fun setFileExtension(fileExtension: String): LogsManager {
        FILE_EXTENSION = fileExtension
        return this
    }

    fun setDirectorySaveFiles(directorySaveFiles: String): LogsManager {
        DIRECTORY_SAVE_FILES = directorySaveFiles
        return this
    }

    fun setDaysSaveLogs(daysSaveLogs: Int): LogsManager {
        DAYS_SAVE_LOGS = daysSaveLogs.toLong()
        return this
    }

    /**
     * Returns before the line is written. The mutex keeps writes from overlapping. A null tag
     * differs from "", so it is written as "null: line".
     */
    fun append(line: String, tag: String? = ""): LogsManager {
        GlobalScope.launch(Dispatchers.Default) {
            mutex.withLock {
                if (tag != "") writeToFile("$tag: $line")
                else writeToFile(line)
            }
        }
        return this
    }

    private fun close() {
        // The buffered writer is closed first so its flush reaches fileWriter before that closes.
        bufferedWriter?.close()
        bufferedWriter = null
        fileWriter?.close()
        fileWriter = null
    }

    /**
     * Scans every file in the directory. Formatting and then parsing the modification time cuts it
     * to midnight, so the difference counts calendar days. With DAYS_SAVE_LOGS at 2, a file is
     * deleted only once it is 3 or more days old.
     */
    private suspend fun clearLastLogs() {
        val files = File(DIRECTORY_SAVE_FILES!!).listFiles()
        if (files != null) {
            for (file in files) {
                val lastModDate = SimpleDateFormat(DATES_PATTERN, Locale.getDefault()).format(Date(file.lastModified()))
                val startDate = SimpleDateFormat(DATES_PATTERN, Locale.getDefault()).parse(lastModDate)
                val endDate = SimpleDateFormat(DATES_PATTERN, Locale.getDefault()).parse(getCurrentDateFormat(DATES_PATTERN))
                val daysDiff = daysDiff(startDate, endDate)
                if (daysDiff > DAYS_SAVE_LOGS) {
                    file.delete()
                    // With file debugging on, this queues another append, which waits until the
                    // mutex held here is released.
                    Log.v("Zebra", "--> LOGS: deleted file " + file.name + ", days: " + daysDiff)
                }
            }
        }
    }

    private fun daysDiff(start: Date, end: Date): Long {
        val diffMs = end.time - start.time
        return diffMs / 86400000
    }

    private fun createFileWriter() {
        filePath = fileDir
        // Opens in append mode, which creates the file if needed and keeps earlier lines.
        fileWriter = FileWriter(filePath!!, true)
        bufferedWriter = BufferedWriter(fileWriter!!)
    }

    fun getOutputFile(fileName: String): String? {
        val outputDir = File(DIRECTORY_SAVE_FILES!!)
        if (!outputDir.exists()) {
            if (!outputDir.mkdirs()) {
                return null
            }
        }
        // An empty name returns the directory path itself.
        return DIRECTORY_SAVE_FILES!! + if (fileName.isEmpty()) "" else "/$fileName"
    }

    // Once the current file reaches MAX_FILE_SIZE, old logs are pruned and writing moves to the next file version
    private suspend fun writeToFile(tmpLine: String) {
        try {
            createFileWriter()
            val line = "[" + getCurrentDateFormat("yyyy-MM-dd HH:mm:ss") + "]: " + tmpLine + "\n"
            // The size is checked before writing, so a file can pass the limit by one line.
            if (File(filePath!!).length() >= MAX_FILE_SIZE) {
                close()
                clearLastLogs()
                currentDayVersion++
                createFileWriter()
            }
            bufferedWriter?.write(line)
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            try {
                // Closing after every line flushes it to disk; the next call opens a new writer.
                close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun getCurrentDateFormat(format: String): String {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe.
        return SimpleDateFormat(format, Locale.getDefault()).format(Date())
    }

    companion object {
        private const val TAG = "LogManager"
        private const val DATES_PATTERN = "yyyy-MM-dd"
        private var logsManager: LogsManager? = null
        /**
         * Later calls return the existing instance without loading defaults again.
         */
        fun init(): LogsManager {
            if (logsManager == null) {
                logsManager = LogsManager()
                logsManager!!.loadDefaults()
            }
            return logsManager!!
        }

        fun getInstance(): LogsManager? {
            return logsManager
        }
    }
}
