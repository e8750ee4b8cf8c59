/*
 * Exercises the gate-pass check-out flows by opening GatePassActivity with TRAILER_OUT,
 * BOBTAIL_OUT or OTHER_OUT. Each test feeds it pass numbers, driver ids, check digits, parking
 * spots, partial trailer digits and bill numbers. After each entry it expects either an exact
 * dialog text or the next GraphNav destination. The TrailerCheckOut row is read back through
 * process(). checksOut then finishes on the summary screen and queries the server's open tickets
 * and yard to confirm the pass closed. Sign-in runs with encrypt = true before every test.
 */
package com.syrimex.thehomedepot.view.gate_pass

import android.view.KeyEvent.KEYCODE_ENTER
import android.view.KeyEvent.KEYCODE_ESCAPE
import android.view.KeyEvent.KEYCODE_N
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.TrailerCheckOut
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.Handheld
import com.syrimex.thehomedepot.view.concern.ConcernActivity
import com.syrimex.thehomedepot.view.gate_pass.GatePassActivity.GraphNav
import com.syrimex.thehomedepot.view.gate_pass_summary.GatePassSummaryActivity
import com.syrimex.thehomedepot.view.login.closeActivities
import com.syrimex.thehomedepot.view.printing.process
import com.syrimex.thehomedepot.view.printing.signIn
import com.syrimex.thehomedepot.view.seal.SealActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GatePassActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val hh = Handheld(compose)

    @Before fun signIn() = signIn(hh.server, encrypt = true)    // the driver's licence goes out encrypted
    @After fun stop() = hh.stop()

    /**
     * Reads the current row from the repository bound as TrailerCheckOutRepository; process() also
     * writes it back unchanged.
     */
    private fun trailerCheckOut() = process<TrailerCheckOut>("TrailerCheckOutRepository")

    /** Enter on [summary] checks the process out once it shows [shown], and the server closes [pass] */
    private fun checksOut(summary: GatePassSummaryActivity, shown: String, pass: String) = with(hh) {
        // Enter is pressed only once the summary's view model holds the expected trailer number,
        // so the key never reaches a summary that has not loaded yet.
        until { summary.gatePassSummaryVM.summary.value.trailerNumber == shown }
        summary.key(KEYCODE_ENTER)
        summary.shows(app.getString(R.string.success))
        // The summary must set RESULT_FINISH_PROCESS as its result code.
        assertEquals(BaseActivity.RESULT_FINISH_PROCESS, shadowOf(summary).resultCode)
        // The pass's ticket must no longer be among the server's open tickets.
        assertFalse(server.openTickets().any { it.number == pass })
    }

    @Test
    fun trailerOutByPassChecksDigitParkingPartialDigitsAndBol() = with(hh) {
        val gate = open(GatePassActivity::class.java, "TRAILER_OUT")
        // 9999 is not a known pass, so the dialog names it and the screen takes another number.
        gate.enter("9999")
        gate.shows("GATE PASS 9999 NOT FOUND")
        gate.enter("1001")
        gate.at(GraphNav.TRACTOR_INFO)
        gate.enter("TR-502")
        gate.at(GraphNav.IB_CHECK)
        gate.enter("3")                                             // D01's digit is 7
        gate.at(GraphNav.IB_CHECK_PARKING)
        // ZZZ is not a known parking spot; Y003 then moves on to the partial-trailer page.
        gate.enter("ZZZ")
        gate.shows("INVALID PARKING LOCATION - NOT IN SYSTEM")
        gate.enter("Y003")
        gate.at(GraphNav.PARTIAL_TRAILER)
        // Two Escapes walk back through parking to the check digit, where the correct digit 7 is
        // entered.
        gate.key(KEYCODE_ESCAPE)
        gate.at(GraphNav.IB_CHECK_PARKING)
        gate.key(KEYCODE_ESCAPE)
        gate.at(GraphNav.IB_CHECK)
        gate.enter("7")
        gate.at(GraphNav.PARTIAL_TRAILER)
        // 999 does not match the trailer's digits; 200 matches the end of 77200 and moves on to
        // the bill.
        gate.enter("999")
        gate.shows("ENTERED DIGITS DO NOT MATCH EXPECTED TRAILER NUMBER")
        gate.enter("200")
        gate.at(GraphNav.VALIDATE_FRT)
        gate.enter("BOL-1")
        // A wrong bill names the trailer it was compared with; the matching bill starts the seal
        // screen with the same TYPE_OPTION.
        gate.shows("FRT BILL NUMBER BOL-1 DOES NOT MATCH TRAILER 77200")
        gate.enter("BOL-OB-7200")
        assertEquals("TRAILER_OUT", gate.started(SealActivity::class.java).getStringExtra("TYPE_OPTION"))
        with(trailerCheckOut()) {
            // Every value the flow gathered must be on the row, along with the OB Loaded load
            // status.
            assertEquals(listOf("77200", "1001", "TR-502", "7", "Y003", "OB Loaded"),
                listOf(trailer, gatePass, tractor, checkDigit, ibSpot, loadStatus))
        }
        // seal and concerns done: the summary checks the trailer out
        checksOut(open(GatePassSummaryActivity::class.java, "TRAILER_OUT"), "77200", "1001")
        // Checking out also removes the trailer from the server's yard.
        assertFalse(server.yard().any { it.number == "77200" })
    }

    @Test
    fun trailerOutByDriverIdTakesTheEntireTrailerNumber() = with(hh) {
        val gate = open(GatePassActivity::class.java, "TRAILER_OUT")
        // Ctrl+N switches from the gate pass to entry by driver id.
        gate.ctrl(KEYCODE_N)
        gate.at(GraphNav.NO_GATE_PASS)
        gate.enter("T5554567")                                      // pass 1002: no trailer, no IB spot
        gate.at(GraphNav.TRACTOR_INFO)
        gate.enter("TR-777")
        gate.at(GraphNav.ENTIRE_TRAILER)
        gate.enter("77200")
        // 77200 is held by pass 1001, so the check-out is refused with that reason; 531 is then
        // entered as a partial number.
        gate.shows("TRAILER CHECK-OUT NOT ALLOWED. REASON: TRAILER 77200 IS RESERVED FOR GATE PASS 1001")
        gate.enter("531")
        gate.at(GraphNav.MULTI_TRAILER)
        // Picking the first entry of the list stores 53100 and starts the concern screen.
        gate.pick(1)
        assertEquals("TRAILER_OUT", gate.started(ConcernActivity::class.java).getStringExtra("TYPE_OPTION"))
        with(trailerCheckOut()) { assertEquals(listOf("53100", "1002", "Empty"), listOf(trailer, gatePass, loadStatus)) }
    }

    @Test
    fun bobtailAndOtherOutCheckOutThroughTheSummary() = with(hh) {
        // Each triple holds the TYPE_OPTION, the pass to enter and the trailer number the summary
        // is expected to show.
        for ((type, pass, shown) in listOf(Triple("BOBTAIL_OUT", "1002", "BOBTAIL"), Triple("OTHER_OUT", "1003", "ABC1234"))) {
            val gate = open(GatePassActivity::class.java, type)
            gate.enter(pass)
            if (type == "BOBTAIL_OUT") gate.at(GraphNav.TRACTOR_INFO).also { gate.enter("TR-777") }  // no IB spot: no check digit
            // The summary is opened from what the gate screen started, so it carries the same
            // extras.
            checksOut(open(gate.started(GatePassSummaryActivity::class.java)), shown, pass)
            closeActivities()                                       // as the summary's result would
        }
    }
}
