/*
 * Tests the inspection screen for Trailer In and Trailer Out against StandInServer. Each case
 * stores a check-in first, then launches the screen in an ActivityScenario that inspection closes
 * when its steps end. Concerns can be added from an area, open concerns loaded from the server can
 * be deleted, and the comment is saved trimmed before pickup opens; an undamaged area leads to
 * printing for a live load or to the gate pass summary on the way out, and an area without
 * concerns shows a dialog and returns to the inspection.
 */
package com.syrimex.thehomedepot.view.concern

import android.content.Intent
import android.view.KeyEvent.KEYCODE_ENTER
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.TrailerCheckOut
import com.syrimex.thehomedepot.view.concern.ConcernActivity.GraphNav
import com.syrimex.thehomedepot.view.gate_pass_summary.GatePassSummaryActivity
import com.syrimex.thehomedepot.view.login.launched
import com.syrimex.thehomedepot.view.login.waitFor
import com.syrimex.thehomedepot.view.pickup.PickupActivity
import com.syrimex.thehomedepot.view.printing.PrintingActivity
import com.syrimex.thehomedepot.view.printing.process
import com.syrimex.thehomedepot.view.Handheld
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.InspectionArea

@RunWith(RobolectricTestRunner::class)
class ConcernActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val screens = Handheld(compose)

    @Before fun signIn() = screens.signIn()
    @After fun stop() = screens.stop()

    /** picks inspection area [n] once the areas are in */
    private fun ConcernActivity.area(n: Int) = with(screens) {
        // Areas are picked by their number, so they must be loaded before the digit is sent.
        waitFor { concernVM.inspectionAreas.value.isNotEmpty() }
        pick(n)
    }

    /** opens the inspection for [type], runs [steps] on it and closes it */
    private fun inspection(type: String = "TRAILER_IN", steps: ConcernActivity.() -> Unit) =
        ActivityScenario.launch<ConcernActivity>(Intent(screens.app, ConcernActivity::class.java).putExtra("TYPE_OPTION", type))
            .use { launched(it).apply { waitFor { serverUrl == screens.server.url } }.steps() }

    /**
     * Names of the open concerns in the order the view model holds them, for comparing with
     * expected lists.
     */
    private fun ConcernActivity.openConcerns() = concernVM.openConcerns.value.map { it.inspectionPoint }

    @Test
    fun trailerInAddsAndDeletesConcernsTakesNotesAndGoesOnToPickup() = with(screens) {
        checkIn { trailer = "88300"; carrier = "Werner Enterprises" }
        inspection {
            area(2)                                          // Exterior, with the trailer's open concern
            at(GraphNav.SELECT)
            pick(1)                                          // Roof Damage
            at(GraphNav.OPEN)
            until { openConcerns() == listOf("Side Panel Dent", "Roof Damage") }     // the trailer's come from the server
            pick(1)
            at(GraphNav.DELETE)
            key(KEYCODE_ENTER)                               // deletes Side Panel Dent
            at(GraphNav.OPEN)
            until { openConcerns() == listOf("Roof Damage") }
            key(KEYCODE_ENTER)
            at(GraphNav.COMMENTS)
            enter(" DENT ON ROOF ")                           // handed on without the spaces at its ends
            assertEquals("TRAILER_IN", started(PickupActivity::class.java).getStringExtra("TYPE_OPTION"))
        }
        assertEquals("Roof Damage" to "DENT ON ROOF", checkIn().run { inspectionPoint to damagedComments })
    }

    @Test
    fun notDamagedGoesToPrintingForALiveLoadAndToTheSummaryOnTheWayOut() = with(screens) {
        checkIn { trailer = "99001"; liveLoad = true }
        // liveLoad is set on the Trailer In, so Not Damaged moves on to printing instead of
        // pickup.
        inspection { area(1); started(PrintingActivity::class.java) }

        process<TrailerCheckOut>("TrailerCheckOutRepository") { trailer = "77200" }
        inspection("TRAILER_OUT") { area(1); started(GatePassSummaryActivity::class.java) }
    }

    @Test
    fun anAreaWithoutConcernsSaysSo() = with(screens) {
        // A fourth area with no concerns, added under the model's lock before the screen asks for
        // the areas.
        synchronized(server.model) { server.model.areas.add(InspectionArea("Interior")) }
        process<TrailerCheckOut>("TrailerCheckOutRepository") { trailer = "53100" }
        inspection("TRAILER_OUT") {
            area(4)
            shows(app.getString(R.string.no_open_concern_found))
            at(GraphNav.INSPECTION)
        }
    }
}
