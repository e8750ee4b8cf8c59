package com.syrimex.thehomedepot.view.gate_pass

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import com.syrimex.thehomedepot.utils.setServerUrl
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.gate_pass_summary.GatePassSummaryActivity
import com.syrimex.thehomedepot.view.login.closeActivities
import com.syrimex.thehomedepot.view.login.launched
import com.syrimex.thehomedepot.view.login.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GatePassActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.start()

    @Before fun loggedIn() = runBlocking {
        app.setServerUrl(server.url)
        GlobalContext.get().get<IAuthSettingsRepository>().insert(AuthSettings("gate1", "HH-0001", "PRN-GATE-1",
            server.model.wrappedKey1(), server.model.wrappedIv1(), true, true, true))
    }

    @After fun stop() { closeActivities(); server.stop(); stopKoin() }

    private fun <A : BaseActivity> open(screen: Class<A>, type: String) = launched(ActivityScenario.launch<A>(
        Intent(app, screen).putExtra("TYPE_OPTION", type))).also { waitFor { it.serverUrl == server.url } }

    private fun BaseActivity.key(code: Int, meta: Int = 0) {
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))    // Enter and Esc are taken once in 200 ms
        dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta))
        dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0, meta))
    }

    /** Enter as BaseActivity takes it (under Robolectric the summary's key-holding button gets no focus) */
    private fun BaseActivity.enterKey() {
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))    // Enter and Esc are taken once in 200 ms
        onKeyDown(KeyEvent.KEYCODE_ENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    }

    /** types [text] in the screen's field and presses Enter */
    private fun GatePassActivity.enter(text: String, tag: Int = R.string.tag_input) {
        waitFor { runCatching { authSettings }.isSuccess && !showLoad.value }
        compose.onNodeWithTag(getString(tag)).apply { performTextClearance(); performTextInput(text) }
        key(KeyEvent.KEYCODE_ENTER)
    }

    private fun BaseActivity.shows(message: String, dismiss: Boolean = true) {
        waitFor { showDialog.value }
        assertEquals(message, txtDialog.value)
        if (dismiss) compose.onNodeWithTag(getString(R.string.tag_button_dialog_message)).performClick()
        compose.waitForIdle()
    }

    private fun BaseActivity.started(screen: Class<*>): Intent {
        waitFor { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity.also { assertEquals(screen.name, it.component?.className) }
    }

    @Test
    fun bobtailAndOtherOutCheckOutThroughTheSummary() {
        for ((type, pass, shown) in listOf(Triple("BOBTAIL_OUT", "1002", "BOBTAIL"), Triple("OTHER_OUT", "1003", "ABC1234"))) {
            val gate = open(GatePassActivity::class.java, type)
            gate.enter(pass, R.string.tag_input_option)
            if (type == "BOBTAIL_OUT") gate.enter("TR-777")           // no IB spot: no check digit
            val next = gate.started(GatePassSummaryActivity::class.java)
            val summary = launched(ActivityScenario.launch<GatePassSummaryActivity>(next))
            waitFor { summary.gatePassSummaryVM.summary.value.trailerNumber == shown }
            summary.enterKey()
            summary.shows(app.getString(R.string.success), dismiss = false)
            assertFalse(server.openTickets().any { it.number == pass })
        }
    }
}
