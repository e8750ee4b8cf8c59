package com.syrimex.thehomedepot.view

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import com.syrimex.thehomedepot.utils.setServerUrl
import com.syrimex.thehomedepot.view.login.closeActivities
import com.syrimex.thehomedepot.view.login.launched
import com.syrimex.thehomedepot.view.login.waitFor
import com.syrimex.thehomedepot.view.printing.process
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** gate1 on handheld HH-0001 against a stand-in server, opening screens and keying them as a user would. */
internal class Handheld(private val compose: ComposeTestRule) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val server = StandInServer.start()
    private val settings get() = GlobalContext.get().get<IAuthSettingsRepository>()

    fun signIn(allowLiveLoad: Boolean = false) = runBlocking {
        app.setServerUrl(server.url)
        settings.insert(AuthSettings("gate1", "HH-0001", "PRN-GATE-1", "", "", false, allowLiveLoad, false))
    }

    /** the stored Trailer In, after [change] */
    fun checkIn(change: TrailerCheckIn.() -> Unit = {}) = process("TrailerCheckInRepository", change)

    fun stop() { closeActivities(); server.stop(); stopKoin() }

    fun printer() = runBlocking { settings.getCurrent().first()!!.printerName }

    /** runs the main looper, on the real clock too, until [done] holds */
    fun until(done: () -> Boolean) = waitFor(20, done)

    fun idle(ms: Long) { val end = System.currentTimeMillis() + ms; until { System.currentTimeMillis() > end } }

    fun <A : BaseActivity> open(screen: Class<A>, type: String? = "TRAILER_IN"): A =
        open(Intent(app, screen).apply { if (type != null) putExtra("TYPE_OPTION", type) })

    fun <A : BaseActivity> open(intent: Intent): A {
        val activity = launched(ActivityScenario.launch<A>(intent))
        compose.waitForIdle()
        until { activity.serverUrl == server.url }
        return activity
    }

    /** waits for [route] and the end of its transition (the test clock runs the animation only when asked) */
    fun BaseActivity.at(route: Any) {
        until { navController.currentDestination?.route == route.toString() }
        compose.waitForIdle()
    }

    fun BaseActivity.key(code: Int) {
        idle(250)    // Enter is taken once in 200 ms
        compose.waitForIdle()
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    fun BaseActivity.ctrl(code: Int) {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CTRL_LEFT))
        key(code)
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CTRL_LEFT))
        idle(1300)    // a digit is delivered after one second
    }

    /** picks item [n] of a numbered list */
    fun BaseActivity.pick(n: Int) { key(KeyEvent.KEYCODE_0 + n); idle(1300) }

    /** types [texts] key by key in the screen's fields and presses Enter */
    fun BaseActivity.enter(vararg texts: String) {
        until { !showLoad.value && !showDialog.value }
        val fields = compose.onAllNodes(hasSetTextAction())
        texts.forEachIndexed { i, text -> fields[i].apply { performTextClearance(); text.forEach { performTextInput("$it") } } }
        key(KeyEvent.KEYCODE_ENTER)
    }

    /** waits for the dialog with [message] and presses its button */
    fun BaseActivity.shows(message: String) {
        until { showDialog.value && !showLoad.value }
        assertEquals(message, txtDialog.value)
        compose.onNodeWithTag(getString(R.string.tag_button_dialog_message)).performClick()
        compose.waitForIdle()
    }

    /** the activity that this one started, which must be [screen] */
    fun Activity.started(screen: Class<*>): Intent {
        until { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity.also { assertEquals(screen.name, it.component?.className) }
    }

    /** the activity that this one started for a result, which must be [screen] */
    fun Activity.startedForResult(screen: Class<*>): Intent {
        until { shadowOf(this).peekNextStartedActivityForResult() != null }
        return shadowOf(this).nextStartedActivityForResult.intent.also { assertEquals(screen.name, it.component?.className) }
    }
}
