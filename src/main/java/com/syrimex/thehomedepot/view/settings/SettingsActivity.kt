/*
 * Shows the settings screen and uploads zipped logs. onCreate loads the current AuthSettings from
 * the view model into authSettingsState and sets the Compose content, which reads that state and
 * the error-dialog fields. Sending logs runs in a fixed order. generateZipLog waits, zips the log
 * output file and hands the zip to sendLogsDirectly. That method uploads it to Firebase Storage,
 * deletes the local copy and passes the download URL to SlackWebhookUtils. Zip or upload errors go
 * through showError, whose dialog lets the user retry.
 */
package com.syrimex.thehomedepot.view.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.ui_compose.ui.DialogType
import com.syrimex.thehomedepot.utils.SlackWebhookUtils
import com.syrimex.thehomedepot.utils.ZipLog
import com.syrimex.thehomedepot.utils.extensions.getDeviceModelFormatted
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.utils.logs.LogsManager
import com.syrimex.thehomedepot.view.BaseActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsActivity : BaseActivity() {

    companion object {
        private const val TAG = "SettingsActivity"

        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    private val authSettingsVM: IAuthSettingsVM by viewModel()

    /**
     * SettingsScreenContent reads this flag: while it is true it draws the error dialog, whose Try
     * again and Cancel buttons both set it back to false.
     */
    internal val showDialogError: MutableState<Boolean> = mutableStateOf(false)
    internal val txtDialogError: MutableState<String> = mutableStateOf("")
    /**
     * Placeholder of empty strings and false flags that is shown until the view model delivers the
     * stored AuthSettings in onCreate. Compose reads .value, so replacing it redraws the screen.
     */
    internal val authSettingsState = mutableStateOf(AuthSettings("", "", "", "", "", false, false, false))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        authSettingsVM.getCurrentSingle {
            // Assumes the view model returns a non-null value; a null here throws.
            authSettingsState.value = it!!
        }
        setContent {
            TheHomeDepotTheme {
                SettingsSurfaceContent(this@SettingsActivity)
            }
        }
    }

    /**
     * Generate a ZipFile of Logs
     * Upload Zip file of logs to Firebase Storage
     * Send a message to a Slack Channel with the url of the zip log
     */
    internal fun sendLogsDirectly() {
        Log.d(TAG, "sendLogsDirectly()")

        generateZipLog { success: Boolean, file: File? ->
            Log.d(TAG, "generateZipLog: isSuccess=$success")
            // Only the success path reaches this callback, because generateZipLog reports zip
            // errors itself through showError.
            if (success && file != null) {
                showLoad()
                val fileUri: Uri = Uri.fromFile(file)
                val storage = Firebase.storage
                val storageRef: StorageReference = storage.reference
                // Caps upload retrying at 10000 ms before the failure listener runs.
                storage.maxUploadRetryTimeMillis = 10000L
                Log.d(TAG, "Uploading Logs to Firebase")

                authSettingsVM.getCurrentSingle { authSettings ->
                    val userName = authSettings!!.userName.replace(" ", "_")
                    // Builds the remote path thd_logs/<device model>-<user name>/<zip name>, with
                    // spaces in the user name turned into underscores, so a user name of store
                    // user becomes store_user.
                    val fileReference =
                        storageRef.child("thd_logs/${getDeviceModelFormatted()}-$userName/${fileUri.lastPathSegment}")

                    fileReference.putFile(fileUri).addOnSuccessListener {
                        Log.d(TAG, "sync logs success")
                        hideLoad()
                        // The local zip is removed only after a successful upload, so a failed
                        // upload leaves it on disk for the retry to regenerate alongside.
                        file.delete()

                        fileReference.downloadUrl.addOnSuccessListener { logsFileUrlDownloaded ->
                            val slackWebhookUtils = SlackWebhookUtils(
                                this,
                                authSettings,
                                logsFileUrlDownloaded.toString()
                            )
                            slackWebhookUtils.send()
                        }
                        // The success dialog is shown right away and does not wait for the
                        // download URL or the Slack message.
                        showDialog(
                            getString(R.string.success),
                            type = DialogType.SUCCESS,
                        )
                    }.addOnFailureListener {
                        Log.d(TAG, "sync logs failed")
                        hideLoad()
                        val txt = getString(R.string.sync_logs_failed)
                        // Opens the error dialog, whose Try again button reruns the whole
                        // zip-and-upload flow.
                        showError(txt)
                    }
                }
            }
        }
    }

    private fun generateZipLog(onFinish: (Boolean, File?) -> Unit) {
        Log.d(TAG, "generateZipLog()")
        showLoad()
        val manager: LogsManager? = LogsManager.getInstance()
        manager?.logApplicationInfo(this)

        // Waits 1100 ms on the main looper after logApplicationInfo before zipping. If LogsManager
        // or its output file is null, nothing further runs and onFinish is never called.
        Handler(Looper.getMainLooper()).postDelayed({
            LogsManager.getInstance()?.let { lm ->
                lm.getOutputFile("")?.let { inPath ->
                    val outPath = StringBuilder(inPath)
                    outPath.append("-")
                    // Appends a timestamp and .zip to the input path, so a path logs becomes
                    // logs-<yyyy-MM-dd HH_mm_ss>.zip. The underscores keep colons out of the file
                    // name.
                    val sdf =
                        SimpleDateFormat("yyyy-MM-dd HH_mm_ss", Locale.getDefault())
                    outPath.append(sdf.format(Date()))
                    outPath.append(".zip")
                    Log.d(TAG, "Generating zip file of Logs")
                    ZipLog.zipFileAtPath(inPath, outPath.toString(), object : ZipLog.Listener {
                        override fun onFinish(zipFile: File) {
                            Log.d(TAG, "Zip File created: $zipFile")
                            hideLoad()
                            onFinish.invoke(true, zipFile)
                        }

                        // onFinish is not invoked on error; the error dialog takes its place.
                        override fun onError() {
                            Log.d(TAG, "Failed generating zip file of logs")
                            hideLoad()
                            val txt = getString(R.string.failed_generating_zip_file_of_logs)
                            showError(txt = txt)
                        }
                    })
                }
            }
        }, 1100L)
    }

    /**
     * Sets the text before flipping the flag that makes SettingsScreenContent draw the error
     * dialog.
     */
    private fun showError(txt: String) {
        txtDialogError.value = txt
        showDialogError.value = true
    }
}
