/*
 * Robolectric test for the send-logs action of SettingsActivity, against a StandInServer that also
 * takes the Slack message. System properties point the Slack URL at the server and the Firebase
 * storage directory at a temporary folder, so the uploaded zip can be found on disk. The auth
 * settings are inserted through the repository from Koin before launch, because the screen reads
 * the user and handheld from them.
 */
package com.syrimex.thehomedepot.view.settings

import android.app.Application
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.login.closeActivities
import com.syrimex.thehomedepot.view.login.launched
import com.syrimex.thehomedepot.view.login.waitFor
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.start()
    /**
     * A fresh temporary folder for each test instance; the upload lands here and is searched at
     * the end.
     */
    private val storage = Files.createTempDirectory("storage").toFile()

    @After fun stop() { closeActivities(); server.stop(); stopKoin() }

    @Test
    fun sendLogsUploadsTheZipAndTellsSlack() {
        // Both properties are set before anything launches, so code reading them sees the test
        // values.
        System.setProperty("slack.url", server.url)
        System.setProperty("firebase.storage.dir", storage.path)
        runBlocking {
            GlobalContext.get().get<IAuthSettingsRepository>()
                .insert(AuthSettings("gate one", "HH-0001", "PRN-1", "", "", false, false, false))
        }
        // File logging is switched on and one line written, so there is a log file to zip.
        Log.enableFileDebug = true
        Log.d("SettingsActivityTest", "a line for the log file")
        val settings = launched(ActivityScenario.launch(SettingsActivity::class.java))
        waitFor { settings.authSettingsState.value.userName == "gate one" }
        compose.onNodeWithText("HH-0001").assertExists()
        val sendLogs = hasText(app.getString(R.string.send_logs_to_analyze))
        // The list is scrolled to the button first, so the click lands on a laid-out node.
        compose.onNode(hasScrollAction()).performScrollToNode(sendLogs)
        compose.onNode(sendLogs).performClick()
        // The test waits for the Slack message before looking for the zip on disk.
        waitFor { server.slackMessages().isNotEmpty() }
        val zips = File(storage, "thd_logs").walk().filter { it.name.endsWith(".zip") }.toList()
        // The zip's folder ends with the user name, with its space turned into an underscore: gate
        // one becomes -gate_one.
        assertTrue(zips.single().parentFile!!.name.endsWith("-gate_one"))
        // The one Slack message must name the handheld.
        assertTrue(server.slackMessages().single().body.contains("HH-0001"))
    }
}
