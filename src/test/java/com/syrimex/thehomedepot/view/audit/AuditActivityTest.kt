/*
 * Walks the audit screen over StandInServer's yard: from the spot list of North Yard it assigns a
 * trailer found by search to an empty spot and then removes it, checking the server's yard after
 * each, and it checks the dialogs for a start position that does not exist and for a search with
 * no match.
 */
package com.syrimex.thehomedepot.view.audit

import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.view.Handheld
import com.syrimex.thehomedepot.view.audit.AuditActivity.GraphNav
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuditActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val hh = Handheld(compose)

    @Before fun signIn() = hh.signIn()
    @After fun stop() = hh.stop()

    /**
     * The spot the server's yard holds for trailer; an empty string once the trailer has been
     * removed from its spot.
     */
    private fun spotOf(trailer: String) = hh.server.yard().single { it.number == trailer }.location

    /** opens the audit as the main menu does (no type option) and goes to the spots of North Yard */
    private fun spots() = with(hh) {
        open(AuditActivity::class.java, null).apply {
            pick(2)
            at(GraphNav.SELECT_YARD)
            pick(1)
            at(GraphNav.SELECT_SPOT)
        }
    }

    @Test
    fun aTrailerFoundBySearchIsAssignedToASpotThenRemoved() = with(hh) {
        val audit = spots()
        // ctrl with a digit picks by number and already waits out the one-second digit window.
        audit.ctrl(KeyEvent.KEYCODE_3)                      // Y003, empty
        audit.at(GraphNav.UPDATE_SPOT)
        assertEquals(1, audit.auditVm.auditTrailerOptions.value.size)
        audit.key(KeyEvent.KEYCODE_A)
        audit.at(GraphNav.ASSIGN_TRAILER)
        audit.enter("531")
        until { audit.auditVm.trailers.value.size == 2 }
        audit.ctrl(KeyEvent.KEYCODE_1)                      // 53100
        audit.shows(audit.getString(R.string.assign_trailer_to_spot))
        audit.shows(audit.getString(R.string.success))
        audit.at(GraphNav.SELECT_SPOT)
        assertEquals("Y003", spotOf("53100"))

        // Waits until the spot list shows the new assignment, so picking spot 3 again lands on the
        // updated row.
        until { audit.auditVm.locationByGroup.value.any { it.location == "Y003" && it.trailer == "53100" } }
        audit.ctrl(KeyEvent.KEYCODE_3)
        audit.at(GraphNav.UPDATE_SPOT)
        audit.key(KeyEvent.KEYCODE_B)
        audit.shows(audit.getString(R.string.remove_trailer_from_spot))
        audit.shows(audit.getString(R.string.success))
        audit.at(GraphNav.SELECT_SPOT)
        assertEquals("", spotOf("53100"))
    }

    @Test
    fun anInvalidStartOrNoMatchingTrailerIsSaid() = with(hh) {
        val audit = spots()
        audit.enter("Z999")
        audit.shows(audit.getString(R.string.invalid_start_position))
        audit.enter("Y003")
        // The entered start position moves the list so Y003 comes first, which makes item 1 below
        // Y003.
        until { audit.auditVm.locationByGroup.value.first().location == "Y003" }
        audit.ctrl(KeyEvent.KEYCODE_1)
        audit.key(KeyEvent.KEYCODE_A)
        audit.at(GraphNav.ASSIGN_TRAILER)
        audit.enter("XYZ")
        audit.shows(audit.getString(R.string.no_matches_found))
    }
}
