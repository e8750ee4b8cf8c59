/*
 * Drives DriverActivity through the Handheld helper built on the compose rule. Each test opens the
 * screen with a TYPE_OPTION, types or presses keys, and checks which GraphNav destination it
 * reaches. It then reads either the driver view model or the work-in-progress row that process()
 * fetches from its named repository. The @Before sign-in stores a session against the helper's
 * server, and @After stops the helper. The tests cover a new driver, lookup by partial id, unknown
 * and blocked drivers, and recreating the activity on the summary.
 */
package com.syrimex.thehomedepot.view.driver

import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.BobtailCheckIn
import com.syrimex.thehomedepot.model.database.OtherCheckIn
import com.syrimex.thehomedepot.view.Handheld
import com.syrimex.thehomedepot.view.driver.DriverActivity.GraphNav
import com.syrimex.thehomedepot.view.login.launched
import com.syrimex.thehomedepot.view.printing.PrintingActivity
import com.syrimex.thehomedepot.view.printing.process
import com.syrimex.thehomedepot.view.printing.signIn
import com.syrimex.thehomedepot.view.tractor.TractorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DriverActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Declared after compose, so the rule already exists when the helper is built from it.
     */
    private val hh = Handheld(compose)

    /**
     * Uses the fixture's default handheld HH-0001 with encrypt left false, and it runs before any
     * screen opens so each screen finds a stored session.
     */
    @Before fun signIn() = signIn(hh.server)          // with the server's licence keys: driver rows come encrypted
    @After fun stop() = hh.stop()

    /** Ctrl+N, the new driver's id and state, then the names: on to its summary */
    private fun DriverActivity.newDriver(id: String, state: String, first: String, last: String) = with(hh) {
        // Ctrl+N leaves the lookup for the new-driver pages, and each at() checks the destination
        // before the next pair of values is entered.
        ctrl(KeyEvent.KEYCODE_N)
        at(GraphNav.INFO1)
        enter(id, state)
        at(GraphNav.INFO2)
        enter(first, last)
        at(GraphNav.SUMMARY)
    }

    @Test
    fun otherInTakesANewDriverThenPlateAndPurposeAndPrints() = with(hh) {
        // OTHER_IN is the same TYPE_OPTION the main menu sends to DriverActivity.
        val driver = open(DriverActivity::class.java, "OTHER_IN")
        driver.newDriver("N5550001", "GA", "Nora", "Diaz")
        // Enter on the summary accepts the new driver and moves on to the plate page.
        driver.key(KeyEvent.KEYCODE_ENTER)
        driver.at(GraphNav.LICENCE_PLATE)
        driver.enter("XYZ789")
        driver.at(GraphNav.PURPOSE)
        driver.pick(2)                                          // Maintenance
        // The row is read back only after printing has been started for a result.
        driver.startedForResult(PrintingActivity::class.java)
        // With no edit, process() reads the current OtherCheckIn row and writes it back unchanged;
        // comparing one list shows all six values on a mismatch.
        with(process<OtherCheckIn>("OtherCheckInRepository")) {
            assertEquals(listOf("N5550001", "GA", "Nora", "Diaz", "XYZ789", "Maintenance"),
                listOf(license, state, firstName, lastName, licensePlate, purpose))
        }
    }

    @Test
    fun severalMatchesGiveAListUnknownAndBlockedDriversAreRefused() = with(hh) {
        val several = open(DriverActivity::class.java, "BOBTAIL_IN")
        several.enter("4567")                                   // D1234567 and T5554567
        several.at(GraphNav.SELECT)
        // The second entry of the list must be T5554567, as the assertion on the view model below
        // requires.
        several.pick(2)
        several.at(GraphNav.SUMMARY)
        assertEquals("T5554567", several.driverVM.driver.value.id)

        val driver = open(DriverActivity::class.java, "BOBTAIL_IN")
        // 000000 matches no driver, so the not-in-system dialog shows and the screen still accepts
        // another id.
        driver.enter("000000")
        driver.shows(driver.getString(R.string.driver_is_not_in_the_system))
        driver.enter("9990001")                                 // B9990001 is blocked
        driver.at(GraphNav.SUMMARY)
        // Enter on a blocked driver's summary must raise the prohibited dialog; after idling 500
        // ms, no activity may have been started for a result.
        driver.key(KeyEvent.KEYCODE_ENTER)
        driver.shows(driver.getString(R.string.driver_is_prohibited_from_entering_the_yard))
        idle(500)
        assertNull(shadowOf(driver).peekNextStartedActivityForResult())
    }

    @Test
    fun aNewDriverAfterAListedOneKeepsNothingOfIt() = with(hh) {
        val driver = open(DriverActivity::class.java, "BOBTAIL_IN")
        driver.enter("9990001")                                 // B9990001 is blocked
        driver.at(GraphNav.SUMMARY)
        // Escape from the blocked driver's summary returns to the suffix entry, where Ctrl+N
        // starts a new driver.
        driver.key(KeyEvent.KEYCODE_ESCAPE)
        driver.at(GraphNav.SUFFIX)
        driver.newDriver("N5550002", "GA", "Ned", "Park")
        driver.key(KeyEvent.KEYCODE_ENTER)
        driver.startedForResult(TractorActivity::class.java)
        with(process<BobtailCheckIn>("BobtailCheckInRepository")) {
            // The stored row must hold only the new driver's values, with an empty tractor.
            assertEquals(listOf("N5550002", "GA", "Ned", "Park", ""), listOf(license, state, firstName, lastName, tractor))
        }
    }

    @Test
    fun aScreenMadeAgainOnTheSummaryKeepsOneSummaryAndStillAnswers() = with(hh) {
        // Launched through ActivityScenario rather than open() so the test keeps the scenario and
        // can call recreate(); launched() registers it for closing.
        val scenario = ActivityScenario.launch<DriverActivity>(
            Intent(app, DriverActivity::class.java).putExtra("TYPE_OPTION", "BOBTAIL_IN"))
        val driver = launched(scenario)
        // Typing waits until the activity has picked up the server URL stored at sign-in.
        until { driver.serverUrl == server.url }
        driver.enter("234567")                                  // D1234567 alone
        driver.at(GraphNav.SUMMARY)
        // recreate() rebuilds the activity, and launched() hands back the new instance.
        val again = launched(scenario.recreate())
        again.at(GraphNav.SUMMARY)
        // Directly below the summary, the back stack must still hold SUFFIX; a second summary
        // entry would make the previous route SUMMARY instead.
        assertEquals(GraphNav.SUFFIX.toString(), again.navController.previousBackStackEntry?.destination?.route)
        // The rebuilt screen must still answer Escape and a new lookup, and load B9990001 into its
        // view model.
        again.key(KeyEvent.KEYCODE_ESCAPE)
        again.enter("9990001")
        again.at(GraphNav.SUMMARY)
        assertEquals("B9990001", again.driverVM.driver.value.id)
    }
}
