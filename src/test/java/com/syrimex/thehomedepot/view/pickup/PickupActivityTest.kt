/*
 * Drives PickupActivity for Bobtail In through local helpers. at waits for a GraphNav route, key
 * calls the screen's click handler, and enter types into the tagged input and presses Enter.
 * pickup opens the screen, waits for the carrier to load and picks an option. printsWith checks
 * that printing starts and which trailer the BobtailCheckIn row holds. The carrier is put on that
 * row through process() before the first pickup.
 */
package com.syrimex.thehomedepot.view.pickup

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextInput
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.BobtailCheckIn
import com.syrimex.thehomedepot.view.BaseActivity.ClickType
import com.syrimex.thehomedepot.view.BaseActivity.TypeOptionMain
import com.syrimex.thehomedepot.view.pickup.PickupActivity.GraphNav
import com.syrimex.thehomedepot.view.printing.PrintingActivity
import com.syrimex.thehomedepot.view.printing.process
import com.syrimex.thehomedepot.view.printing.shows
import com.syrimex.thehomedepot.view.printing.signIn
import com.syrimex.thehomedepot.view.login.closeActivities
import com.syrimex.thehomedepot.view.printing.start
import com.syrimex.thehomedepot.view.printing.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class PickupActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val server = StandInServer.start()

    /**
     * Closes what launched() opened, then stops the server and Koin.
     */
    @After fun stop() { closeActivities(); server.stop(); stopKoin() }

    private fun PickupActivity.at(node: GraphNav) {
        until { navController.currentDestination?.route == node.toString() }
        // Lets composition settle so the new page's input exists before anything is typed.
        compose.waitForIdle()
    }
    /**
     * Calls the current click handler directly; this helper always passes 0 as the middle
     * argument.
     */
    private fun PickupActivity.key(type: ClickType, number: Int = 0) = clickState.value(type, 0, number)
    private fun PickupActivity.enter(text: String) {
        compose.onNodeWithTag(getString(R.string.tag_input)).performTextInput(text)
        compose.waitForIdle()
        // Enter is pressed only after the typed text has been composed into the input.
        key(ClickType.ENTER)
    }

    /** Starts a Bobtail In pickup for Swift's driver and picks option [option] of the list. */
    private fun pickup(option: Int) = start(PickupActivity::class.java, TypeOptionMain.BOBTAIL_IN).apply {
        at(GraphNav.OPTIONS)
        // The options list needs the carrier loaded from the row before a number is pressed.
        until { pickupVM.carrier.value.isNotEmpty() }
        key(ClickType.NUMBER, option)
    }

    /** Printing is started next and the Bobtail In row holds [trailer] as the pickup. */
    private fun PickupActivity.printsWith(trailer: String) {
        until { shadowOf(this).peekNextStartedActivity() != null }
        assertEquals(PrintingActivity::class.java.name, shadowOf(this).nextStartedActivity.component?.className)
        assertEquals(trailer, process<BobtailCheckIn>("BobtailCheckInRepository").pickUpTrailerNumber)
    }

    @Test
    fun eachPickupKindReachesPrinting() {
        signIn(server)
        process<BobtailCheckIn>("BobtailCheckInRepository") { transport = "Swift Transportation" }
        // Option 1 searches empty trailers by number: 531 lists matches, and the first is 53100.
        pickup(1).apply { at(GraphNav.EMPTY_TRAILER_BY_NUMBER); enter("531") }
            .apply { at(GraphNav.MATCHING_TRAILERS); key(ClickType.NUMBER, 1); printsWith("53100") }
        // Option 2 lists empty trailers directly, and its first entry is also 53100.
        pickup(2).apply { at(GraphNav.EMPTY_TRAILER); key(ClickType.NUMBER, 1); printsWith("53100") }
        // The server model is locked while the ticket is changed, since the server may read it on
        // another thread.
        synchronized(server.model) { server.model.tickets.single { it.number == "1001" }.trailerOut = "" } // frees 77200
        // Option 3 takes a loaded trailer by the entered number, then needs Enter on its summary.
        pickup(3).apply { at(GraphNav.LOADED_TRAILER); enter("OB-700200") }
            .apply { at(GraphNav.PICKUP_SUMMARY); key(ClickType.ENTER); printsWith("77200") }
        // Option 4 goes straight to printing with an empty pickup trailer.
        pickup(4).printsWith("")
    }

    @Test
    fun noEligibleTrailerOffersTheIneligibleOnesWithReasons() {
        signIn(server)
        process<BobtailCheckIn>("BobtailCheckInRepository") { transport = "Swift Transportation" }
        // 53101 is only listed as ineligible, so a dialog names the search instead of moving on.
        val pickup = pickup(1).apply { at(GraphNav.EMPTY_TRAILER_BY_NUMBER); enter("53101") }
        pickup.shows("NO ELIGIBLE EMPTY TRAILER MATCHES 53101")
        NoEligibleTrailersAction(pickup)()
        pickup.at(GraphNav.MATCHING_NOT_ELIGIBLE_TRAILERS)
        // The one ineligible entry is rendered with its reason next to the trailer number.
        assertEquals("53101 (DAMAGED FLOOR)", pickup.pickupVM.matchingEmptyNotEligibleTrailers.value.single()
            .let { "${it.trailerNumber} (${it.notEligibleMessage})" })
    }
}
