/*
 * Tests the key handling BaseActivity gives its screens, on two small Compose activities: a
 * twelve-row ListSelectView and a thirty-line SearchListView. Keys go straight to dispatchKeyEvent
 * as down and up pairs, and idle runs the main looper and the real clock together so the
 * one-second digit window and the list's paging can finish. Digits pick rows by number, Ctrl+X
 * finishes with RESULT_ABORT, Esc with RESULT_BACK, and Down pages a search list.
 */
package com.syrimex.thehomedepot.view

import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.syrimex.thehomedepot.model.entities.OptionList
import com.syrimex.thehomedepot.ui_compose.theme.TheHomeDepotTheme
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.SearchListView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A numbered list of twelve rows, as the app's list screens show it. */
class KeysListActivity : BaseActivity() {
    /**
     * Records each index clickOption hands over; typed row n arrives as n - 1, so 3 is recorded as
     * 2 and 12 as 11.
     */
    val picked = mutableListOf<Int>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TheHomeDepotTheme {
                ListSelectView(
                    title = "t", subTitle = "s", listData = (1..12).map { OptionList("row $it") },
                    clickUser = {}, clickOption = { picked += it }, clickAbort = ::abort, clickBack = ::back,
                    clickState = clickState, onKeyPress = this
                )
            }
        }
    }
}

/** Thirty lines under a search field, as the audit's lists show them. */
class KeysSearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TheHomeDepotTheme {
                SearchListView(
                    title = "t", subTitle = "s", listData = (1..30).map { OptionList("line $it") }, textStart = "Find",
                    clickUser = {}, clickOption = {}, clickAbort = {}, textBottomRight = "go", clickBottomRight = {},
                    onKeyPress = this, clickState = clickState, clickBack = {}
                )
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseActivityKeysTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Built per test instance and taken through setup, so the screen is resumed with its content
     * set before any key is pressed.
     */
    private val screen = Robolectric.buildActivity(KeysListActivity::class.java).setup().get()

    @After fun stop() = stopKoin()

    private fun press(code: Int, meta: Int = 0, on: BaseActivity = screen) {
        // Event times and repeat count are zero; meta carries the Ctrl state for the Ctrl+X test.
        on.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta))
        on.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0, meta))
    }

    /** The typed number's one-second window runs on the real clock (kotlinx's default delay). */
    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            // Advancing the shadow looper 20 ms while sleeping 20 ms keeps the scheduler's clock
            // and the wall clock in step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun digitsPickTheRowTheyNumberOncePerSecond() {
        press(KeyEvent.KEYCODE_3)
        idle(1300)
        press(KeyEvent.KEYCODE_3)          // the same number again is picked again
        idle(1300)
        // 1 then 2 within 300 ms fall in one window and make 12, picked once as index 11.
        press(KeyEvent.KEYCODE_1); idle(300); press(KeyEvent.KEYCODE_2)
        idle(1300)
        assertEquals(listOf(2, 2, 11), screen.picked)
    }

    @Test
    fun ctrlXAbortsWithResultAbort() {
        // Ctrl goes down as its own event before X arrives with META_CTRL_ON, as from a real
        // keyboard.
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CTRL_LEFT))
        press(KeyEvent.KEYCODE_X, KeyEvent.META_CTRL_ON)
        assertTrue(screen.isFinishing)
        assertEquals(BaseActivity.RESULT_ABORT, shadowOf(screen).resultCode)
    }

    @Test
    fun escGoesBack() {
        press(KeyEvent.KEYCODE_ESCAPE)
        assertTrue(screen.isFinishing)
        assertEquals(BaseActivity.RESULT_BACK, shadowOf(screen).resultCode)
    }

    @Test
    fun downPagesASearchListOnceAPress() {
        val search = Robolectric.buildActivity(KeysSearchActivity::class.java).setup().get()
        // Lets the search screen settle so the list is laid out before Down is pressed.
        idle(300)
        press(KeyEvent.KEYCODE_DPAD_DOWN, on = search)
        idle(1000)
        compose.onNodeWithText("line 13").assertExists()    // lines 1 to 9 showed: half a page on
    }
}
