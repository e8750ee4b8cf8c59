/*
 * Robolectric and Compose tests for ReprintPassActivity, driven through Handheld, which signs in
 * before each test and stops afterwards. One test reprints by pass number and then by driver,
 * checking the server's print-job counts and the finish result. The other checks that an unknown
 * pass and a driver without one show the server's text and print nothing.
 */
package com.syrimex.thehomedepot.view.reprint_pass

import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.Handheld
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReprintPassActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val hh = Handheld(compose)

    @Before fun signIn() = hh.signIn()
    @After fun stop() = hh.stop()

    /**
     * Counts the print jobs for one ticket, reading the model under its own lock.
     */
    private fun prints(ticket: String) = synchronized(hh.server.model) { hh.server.model.printJobs.count { it.ticket == ticket } }

    @Test
    fun printsThePassGivenOrTheDriversAgainOnRThenEnds() = with(hh) {
        val byPass = open(ReprintPassActivity::class.java, "REPRINT")
        val success = byPass.getString(R.string.success)
        // Entering pass 1001 prints it once. Pressing R on the info page prints it again, so
        // ticket 1001 must have 2 jobs.
        byPass.enter("1001")
        byPass.shows(success)
        byPass.at(ReprintPassActivity.GraphNav.REPRINT_PASS_INFO)
        byPass.key(KeyEvent.KEYCODE_R)
        byPass.shows(success)
        assertEquals(2, prints("1001"))
        compose.onNodeWithText("CONTINUE").performClick()    // what Enter does there
        until { byPass.isFinishing }
        // CONTINUE must finish the screen with RESULT_FINISH_PROCESS, not a plain result code.
        assertEquals(BaseActivity.RESULT_FINISH_PROCESS, shadowOf(byPass).resultCode)

        val byDriver = open(ReprintPassActivity::class.java, "REPRINT")
        // Ctrl+N switches to the NO_GATE_PASS route, which asks for licence and state instead of a
        // pass number.
        byDriver.ctrl(KeyEvent.KEYCODE_N)
        byDriver.at(ReprintPassActivity.GraphNav.NO_GATE_PASS)
        byDriver.enter("T5554567", "TX")
        byDriver.shows(success)
        // Driver T5554567 in TX resolves to open pass 1002, which is printed once.
        assertEquals(1, prints("1002"))
    }

    @Test
    fun anUnknownPassOrADriverWithoutOneShowsTheServersText() = with(hh) {
        val screen = open(ReprintPassActivity::class.java, "REPRINT")
        screen.enter("9999")
        screen.shows("GATE PASS 9999 NOT FOUND")
        screen.ctrl(KeyEvent.KEYCODE_N)
        screen.at(ReprintPassActivity.GraphNav.NO_GATE_PASS)
        screen.enter("D7654321", "TX")
        screen.shows("NO OPEN GATE PASS FOR THIS DRIVER")
        // Neither refusal may reach the printer: the model's job list stays empty.
        assertEquals(0, synchronized(server.model) { server.model.printJobs.size })
    }
}
