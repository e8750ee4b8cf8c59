/*
 * Sets up process-wide services when the app starts: it stores the application context in a
 * companion field, starts Koin with three modules, adds an Android log adapter and sets up file
 * logging under the app's files directory. It then launches two coroutines without waiting for
 * them: one keeps Log.enableFileDebug in step with the debug flow, and one writes default
 * preferences, so onCreate can return before either is done.
 */
package com.syrimex.thehomedepot

import android.app.Application
import android.content.Context
import com.syrimex.thehomedepot.utils.getDebug
import com.syrimex.thehomedepot.utils.setDefaultPrefValues
import com.syrimex.thehomedepot.utils.extensions.getUniqueIdentifier
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.utils.logs.LogsManager
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.logger.Level

/**
 * Application implementation class
 */
class TheHomeDepotApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        //Make application context is accessible everywhere
        appContext = this

        //Start the Koin library
        GlobalContext.startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@TheHomeDepotApplication)
            modules(koinDatabaseModule)
            modules(koinRepositoriesModule)
            modules(koinViewModelsModule)
        }

        //Android Logger
        Logger.addLogAdapter(AndroidLogAdapter())

        //Setup Logs Manager
        LogsManager.init()
            .setMaxFileSize(MAX_LOGS_FILE_SIZE)
            .setPrefixFileName("log_")
            .setFileExtension(".log")
            .setDaysSaveLogs(DAYS_SAVE_LOGS)
            .setDirectorySaveFiles("${this.filesDir.absolutePath}/thd_logs")
        // Logs the output path for an empty file name; if LogsManager returns no instance, the
        // message shows "null".
        Log.d(TAG, "Set logs directory on '${LogsManager.getInstance()?.getOutputFile("")}'")

        //First load the debug mode
        CoroutineScope(Dispatchers.IO).launch {
            getDebug().collect {
                // A null emission turns file debugging on, and each later emission overwrites the
                // flag.
                Log.enableFileDebug = it ?: true
            }
        }

        //Test
        Log.d(TAG, "UniqueIdentifier: ->${getUniqueIdentifier()}<-")

        //Set default shared preferences
        GlobalScope.launch(Dispatchers.Default) {
            // Code that reads preferences early may see them before these defaults are written.
            setDefaultPrefValues()
        }
    }

    companion object {
        /**
         * Stays null until onCreate assigns it.
         */
        var appContext: Context? = null

        private const val MAX_LOGS_FILE_SIZE : Long = 5
        private const val DAYS_SAVE_LOGS : Int = 7
        val TAG: String = TheHomeDepotApplication::class.java.simpleName
    }
}
