/*
 * Robolectric and Compose tests for TractorActivity in its trailer-in and bobtail-in flows. Each
 * test stores a check-in record with tractor TR-501 first. It then checks that the screen opens on
 * the route for its type and loads that tractor into the view model. Finally it checks the
 * hand-off, for a result, to the next screen, and the numbers saved on the record.
 */
package com.syrimex.thehomedepot.view.tractor

import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.syrimex.thehomedepot.model.database.BobtailCheckIn
import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import com.syrimex.thehomedepot.view.Handheld
import com.syrimex.thehomedepot.view.load_type.LoadTypeActivity
import com.syrimex.thehomedepot.view.pickup.PickupActivity
import com.syrimex.thehomedepot.view.printing.process
import com.syrimex.thehomedepot.view.tractor.TractorActivity.GraphNav
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TractorActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val hh = Handheld(compose)

    @Before fun signIn() = hh.signIn()
    @After fun stop() = hh.stop()

    @Test
    fun trailerInRefusesATrailerAlreadyInTheYardAndTakesANewOne() = with(hh) {
        process<TrailerCheckIn>("TrailerCheckInRepository") { carrier = "Swift Transportation"; pSAID = "PSA-1002"; tractor = "TR-501" }
        val tractor = open(TractorActivity::class.java, "TRAILER_IN")
        // Trailer in starts on TRACTOR_INFO with the stored tractor loaded. Entering TR-9 replaces
        // it and moves on to the trailer step.
        tractor.at(GraphNav.TRACTOR_INFO)
        until { tractor.tractorVM.tractorNumber.value == "TR-501" }
        tractor.enter("TR-9")
        tractor.at(GraphNav.ENTER_TRAILER)
        tractor.enter("77200")
        // A trailer already in the yard is refused with the server's text, and the step stays open
        // for another number.
        tractor.shows("TRAILER 77200 IS ALREADY IN THE YARD")
        tractor.enter("53002")                                  // PSA-1002's trailer, loaded: load type next
        tractor.startedForResult(LoadTypeActivity::class.java)
        // Read back after the hand-off: the typed tractor replaced TR-501, and the accepted
        // trailer is kept.
        assertEquals("TR-9" to "53002", process<TrailerCheckIn>("TrailerCheckInRepository").run { this.tractor to trailer })
    }

    @Test
    fun bobtailInTakesTheDriversTractorAndOpensThePickup() = with(hh) {
        process<BobtailCheckIn>("BobtailCheckInRepository") { tractor = "TR-501" }
        val tractor = open(TractorActivity::class.java, "BOBTAIL_IN")
        // Bobtail in opens on ENTER_TRACTOR instead, with the stored tractor as the value.
        tractor.at(GraphNav.ENTER_TRACTOR)
        until { tractor.tractorVM.tractorNumber.value == "TR-501" }
        // The screen gets time to settle after the value arrives, before Enter is pressed.
        idle(300)
        tractor.key(KeyEvent.KEYCODE_ENTER)
        tractor.startedForResult(PickupActivity::class.java)
        // Enter alone keeps the loaded tractor on the bobtail record.
        assertEquals("TR-501", process<BobtailCheckIn>("BobtailCheckInRepository").tractor)
    }
}
