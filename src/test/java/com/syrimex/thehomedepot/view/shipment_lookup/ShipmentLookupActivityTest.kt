/*
 * Robolectric and Compose tests for ShipmentLookupActivity. A search word either shows the
 * not-found text or opens ShipmentSummaryActivity with the keyword and its shipment type. Ctrl
 * shortcuts switch the search type or skip straight to DriverActivity. Each step also checks the
 * psa and isEmpty written to the check-in, and a third test checks that a recreated screen doesn't
 * open the summary twice.
 */
package com.syrimex.thehomedepot.view.shipment_lookup

import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.view.driver.DriverActivity
import com.syrimex.thehomedepot.view.trailer.ShipmentSummaryActivity
import com.syrimex.thehomedepot.view.Handheld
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
class ShipmentLookupActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val screens = Handheld(compose)

    @Before fun signIn() = screens.signIn()
    @After fun stop() = screens.stop()

    @Test
    fun lookupCountsMatchesAndOpensTheSummary() = with(screens) {
        val lookup = open(ShipmentLookupActivity::class.java)
        // An empty entry is refused with the same text as an unknown number.
        lookup.enter("")
        lookup.shows(app.getString(R.string.matching_shipment_not_found))
        lookup.enter("IB-999999")
        lookup.shows(app.getString(R.string.matching_shipment_not_found))
        // The match count is stored in psa as text: IB-500100 gives 1 here, and PO-880002 gives 2
        // below.
        lookup.enter("IB-500100")
        val one = lookup.started(ShipmentSummaryActivity::class.java)
        assertEquals(listOf("IB-500100", "IB_TMS_SHIPMENT_NUMBER", "1"),
            listOf(one.getStringExtra("ARG_KEYWORD"), one.getStringExtra("ARG_SHIPMENT_TYPE"), checkIn().psa))
        // Ctrl+2 switches the search to PO numbers, so the next keyword goes out as PO_NUMBER.
        lookup.ctrl(KeyEvent.KEYCODE_2)
        lookup.enter("PO-880002")
        val several = lookup.started(ShipmentSummaryActivity::class.java)
        assertEquals(listOf("PO_NUMBER", "2"), listOf(several.getStringExtra("ARG_SHIPMENT_TYPE"), checkIn().psa))
    }

    @Test
    fun noAppointmentAndEmptyTrailerGoToTheDriver() = with(screens) {
        val lookup = open(ShipmentLookupActivity::class.java)
        // Ctrl+4 and Ctrl+5 both set psa to 0 and go to the driver with TRAILER_IN. Only Ctrl+5
        // marks the trailer empty.
        lookup.ctrl(KeyEvent.KEYCODE_4)
        assertEquals("TRAILER_IN", lookup.started(DriverActivity::class.java).getStringExtra("TYPE_OPTION"))
        assertEquals("0" to false, checkIn().run { psa to isEmpty })
        lookup.ctrl(KeyEvent.KEYCODE_5)
        lookup.started(DriverActivity::class.java)
        assertEquals("0" to true, checkIn().run { psa to isEmpty })
    }

    @Test
    fun aMatchOpensTheSummaryOnceAlthoughTheScreenIsMadeAgain() = with(screens) {
        val lookup = open(ShipmentLookupActivity::class.java)
        lookup.enter("IB-500100")
        lookup.started(ShipmentSummaryActivity::class.java)
        // started() has taken the first start. After recreating, idle leaves time for a repeat
        // start, and none may be queued.
        lookup.recreate()
        idle(1500)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }
}
