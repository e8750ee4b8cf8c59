package com.syrimex.thehomedepot.view.trailer

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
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
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.utils.setServerUrl
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.login.closeActivities
import com.syrimex.thehomedepot.view.login.launched
import com.syrimex.thehomedepot.view.login.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.time.Duration

/** The Trailer In lookup screens against a stand-in server, opened and keyed as a user would. */
internal class TrailerInScreens(private val compose: ComposeTestRule) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val server = StandInServer.start()

    fun login(allowLiveLoad: Boolean = false) = runBlocking {
        app.setServerUrl(server.url)
        GlobalContext.get().get<IAuthSettingsRepository>()
            .insert(AuthSettings("gate1", "HH-0001", "PRN-1", "", "", false, allowLiveLoad, false))
    }

    fun stop() { closeActivities(); server.stop(); stopKoin() }

    /** the stored Trailer In, after [change] */
    fun checkIn(change: (TrailerCheckIn.() -> Unit)? = null): TrailerCheckIn = runBlocking {
        val repository = GlobalContext.get()
            .get<ICheckInOrOutRepository<TrailerCheckIn>>(named("TrailerCheckInRepository"))
        repository.getCurrentOrCreate().first().also { if (change != null) { it.change(); repository.update(it) } }
    }

    fun <A : BaseActivity> open(intent: Intent): A =
        launched(ActivityScenario.launch<A>(intent)).also { compose.waitForIdle(); waitFor { it.serverUrl == server.url } }

    fun <A : BaseActivity> open(screen: Class<A>, type: String = "TRAILER_IN"): A =
        open(Intent(app, screen).putExtra("TYPE_OPTION", type))

    /** lets [ms] pass on the real clock too, which the typed number's window runs on */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    fun BaseActivity.key(code: Int) {
        idle(250)    // Enter is taken once in 200 ms
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    fun BaseActivity.ctrl(code: Int) {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CTRL_LEFT))
        key(code)
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CTRL_LEFT))
        idle(1300)    // a digit is delivered after one second
    }

    /** picks item [n] of a list with the number keys */
    fun BaseActivity.pick(n: Int) { compose.waitForIdle(); key(KeyEvent.KEYCODE_0 + n); idle(1300) }

    /** types [text] in the screen's field and presses Enter */
    fun BaseActivity.enter(text: String) {
        waitFor { !showLoad.value && !showDialog.value }
        compose.onNode(hasSetTextAction()).apply { performTextClearance(); performTextInput(text) }
        key(KeyEvent.KEYCODE_ENTER)
    }

    fun BaseActivity.shows(message: String) {
        waitFor { showDialog.value }
        assertEquals(message, txtDialog.value)
        compose.onNodeWithTag(getString(R.string.tag_button_dialog_message)).performClick()
    }

    fun Activity.started(screen: Class<*>): Intent {
        waitFor { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity.also { assertEquals(screen.name, it.component?.className) }
    }
}
