/*
 * Tests LoginActivity's start-up, activation, sign-in and server settings against a server started
 * for each test. Either a configuration XML written to the app's external files directory or the
 * DataStore values set directly decides which start-up path runs. Each test waits on the
 * activity's dialog or navigation state with waitFor, then checks what was stored or which
 * activity was started. Afterwards every launched scenario is closed and the server and Koin are
 * stopped, so the next test starts on a fresh graph.
 */
package com.syrimex.thehomedepot.view.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import com.syrimex.thehomedepot.utils.getDebug
import com.syrimex.thehomedepot.utils.getIsAlreadySetConfiguration
import com.syrimex.thehomedepot.utils.getServerUrl
import com.syrimex.thehomedepot.utils.setIsAlreadySetConfiguration
import com.syrimex.thehomedepot.utils.setServerUrl
import com.syrimex.thehomedepot.view.main_menu.MainMenuActivity
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.start()

    // DataStore outlives a test in this JVM: each starts unconfigured.
    @Before fun unconfigured() = runBlocking { app.setIsAlreadySetConfiguration(false) }
    @After fun stop() { closeActivities(); server.stop(); stopKoin() }

    /**
     * Writes the file with the given URL as WNServer and DebugMode false, and returns it so the
     * same file can be handed to the import picker.
     */
    private fun config(url: String) = File(app.getExternalFilesDir(null), "yms_thd.xml").apply {
        writeText("<YMSConfig><WNServer>$url</WNServer><TokenNames>~Trailer~</TokenNames>" +
            "<SystemSettingName>yms_HH_encrypt_license</SystemSettingName><DebugMode>false</DebugMode></YMSConfig>")
    }

    private fun configured(url: String): LoginActivity {
        // Stores the URL and the configured flag before launch, as a finished first start would.
        runBlocking { app.setServerUrl(url); app.setIsAlreadySetConfiguration(true) }
        // The stored URL reaches the activity before its 200 ms start-up check runs.
        return launched(ActivityScenario.launch(LoginActivity::class.java)).also { waitFor(0) { it.serverUrl == url } }
    }

    /**
     * Waits until the dialog is visible and its text equals the string resource id.
     */
    private fun LoginActivity.dialogShows(id: Int) = waitFor { showDialog.value && txtDialog.value == getString(id) }

    @Test
    fun launcherConfiguresFromTheFileOnFirstStart() {
        config(server.url)
        // The launcher intent opens the app's declared entry point rather than naming the
        // activity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = launched(ActivityScenario.launch<LoginActivity>(launcher))
        compose.onNodeWithText(app.getString(R.string.device_activate)).assertExists()
        waitFor { activity.showDialogConfigurationSuccess.value }
        runBlocking {
            // The file's URL and DebugMode must be saved and the configured flag set.
            assertEquals(server.url, app.getServerUrl().first())
            assertEquals(false, app.getDebug().first())
            assertEquals(true, getIsAlreadySetConfiguration(app).first())
        }
    }

    @Test
    fun firstStartAndActivationErrors() {
        // Each launch reaches a different error: no file, a WNServer that is not a URL, and a URL
        // the start-up check rejects; the last call stores that URL and expects the network error
        // dialog.
        File(app.getExternalFilesDir(null), "yms_thd.xml").delete()
        launched(ActivityScenario.launch(LoginActivity::class.java)).apply { waitFor { showDialogXmlFileMissing.value } }
        config("not a url")
        launched(ActivityScenario.launch(LoginActivity::class.java)).apply { waitFor { showDialogXmlIsNotValidInit.value } }
        config("http://127.0.0.1:1/")
        launched(ActivityScenario.launch(LoginActivity::class.java)).apply { waitFor { showServerConfigFromFileNotValidInit.value } }
        configured("http://127.0.0.1:1/").dialogShows(R.string.network_error_message)
    }

    @Test
    fun activationThenLogIn() {
        val activity = configured(server.url)
        // Activation moves the activity to the LOGIN page.
        compose.onNodeWithText(app.getString(R.string.device_activate)).performClick()
        waitFor { activity.navController.currentDestination?.route == LoginActivity.GraphNav.LOGIN.toString() }
        // One submit helper serves every attempt, and each missing or wrong field has its own
        // dialog text.
        val login = LoginSubmit(activity)
        login("", "").also { activity.dialogShows(R.string.username_and_password_are_required) }
        login("", "pass1").also { activity.dialogShows(R.string.username_is_required) }
        login("gate1", "").also { activity.dialogShows(R.string.password_is_required) }
        login("nobody", "x").also { activity.dialogShows(R.string.user_not_found) }
        login("gate1", "bad").also { activity.dialogShows(R.string.password_invalid) }
        login("gate1", "pass1")
        // Correct credentials start the main menu and store gate1 as the current user in the auth
        // settings repository.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val auth = runBlocking { GlobalContext.get().get<IAuthSettingsRepository>().getCurrent().first() }
        assertEquals("gate1", auth?.userName)
    }

    @Test
    fun serverSettingsBehindThePassword() {
        val activity = configured(server.url)
        // Server settings open only after the server password is accepted; a wrong one shows
        // password_invalid.
        SubmitServerPassword(activity)("wrong")
        activity.dialogShows(R.string.password_invalid)
        SubmitServerPassword(activity)("PASSWORD_PLACEHOLDER")
        waitFor { activity.navController.currentDestination?.route == LoginActivity.GraphNav.SERVER_SETTINGS.toString() }
        waitFor { activity.tokenNames.isNotEmpty() }
        // Lets the token list compose before its edit links are looked up by text.
        compose.waitForIdle()
        compose.onAllNodesWithText(app.getString(R.string.edit))[1].performSemanticsAction(SemanticsActions.OnClick)    // the first token's edit link
        waitFor { activity.showTokenName.value }
        assertEquals(activity.tokenNames.first().tokenNameLocal, activity.tokenNameSelect.value.tokenNameLocal)
        // The field is cleared and the name typed with a space at each end; the saved name must
        // come out as ~Door Number~ without them.
        compose.onNodeWithTag(app.getString(R.string.tag_dialog_input))
            .apply { performTextClearance(); " ~Door Number~ ".forEach { performTextInput("$it") } }    // key by key
        compose.onNodeWithText(app.getString(R.string.save)).performClick()
        waitFor { activity.tokenNames.any { it.tokenName == "~Door Number~" } }
        // Import: the picked file's server is checked and kept.
        PickXmlConfigAction(activity)()
        // The picker request is taken off the shadow and answered with RESULT_OK and a file URI,
        // as a file chooser would.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(config(server.url + "x/"))))
        waitFor { activity.showDialogConfigurationSuccess.value }
        // The imported file's URL replaces the stored one.
        assertEquals(server.url + "x/", runBlocking { app.getServerUrl().first() })
    }

    @Test
    fun aLoginScreenMadeAgainOpensNothingAgain() {
        // Configured inline so the scenario is kept for recreate().
        runBlocking { app.setServerUrl(server.url); app.setIsAlreadySetConfiguration(true) }
        val scenario = ActivityScenario.launch(LoginActivity::class.java)
        val first = launched(scenario)
        waitFor { first.navController.currentDestination?.route == LoginActivity.GraphNav.LOGIN.toString() }
        val again = launched(scenario.recreate())
        // the start-up check runs again: sign in once its initialisation has ended
        waitFor { again.nodeCurrent == LoginActivity.GraphNav.LOGIN && again.loginVM.state.value == ILoginViewModel.Status.INITIAL_CONFIG_LOADED }
        LoginSubmit(again)("gate1", "pass1")
        waitFor { shadowOf(again).peekNextStartedActivity() != null }
        // Takes the main-menu start off the queue, so the check below sees only starts made after
        // the second recreation.
        shadowOf(again).nextStartedActivity
        scenario.recreate()
        // The looper is run for 1.5 s of wall time after recreating, and nothing may be started on
        // the application in that time.
        val end = System.currentTimeMillis() + 1500
        waitFor { System.currentTimeMillis() > end }
        assertNull(shadowOf(app).peekNextStartedActivity())
    }
}
