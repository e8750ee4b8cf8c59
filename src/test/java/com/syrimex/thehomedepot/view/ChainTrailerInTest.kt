package com.syrimex.thehomedepot.view

import android.view.KeyEvent.KEYCODE_ENTER
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import com.syrimex.thehomedepot.view.concern.ConcernActivity
import com.syrimex.thehomedepot.view.driver.DriverActivity
import com.syrimex.thehomedepot.view.pickup.PickupActivity
import com.syrimex.thehomedepot.view.printing.PrintingActivity
import com.syrimex.thehomedepot.view.printing.process
import com.syrimex.thehomedepot.view.printing.signIn
import com.syrimex.thehomedepot.view.seal.SealActivity
import com.syrimex.thehomedepot.view.tractor.TractorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Trailer In from the shipment summary's continue to the printed gate pass, screen by screen as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class ChainTrailerInTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val hh = Handheld(compose)

    @After fun stop() = hh.stop()

    /** the screen [from] asked for (it must be [screen]), opened in its place */
    private fun <A : BaseActivity> next(from: BaseActivity, screen: Class<A>): A = with(hh) {
        val asked = from.startedForResult(screen)
        from.finish()
        idle(300)
        open(screen, asked.getStringExtra("TYPE_OPTION"))
    }

    @Test
    fun summaryContinueRunsThroughToThePrintedPass() = with(hh) {
        signIn(server)                                         // with the server's licence keys, as a login stores them
        // the Trailer In as the shipment summary's continue leaves it (PSA-1001, carrier changed, broker TQL)
        process<TrailerCheckIn>("TrailerCheckInRepository") {
            userName = "gate1"; handheldName = "HH-0001"; psa = "1"; pSAID = "PSA-1001"; vendor = "Acme Lumber"
            carrier = "Werner Enterprises"; brokerCarrier = "TQL"; loadStatus = "IB Loaded"
        }
        val driver = open(DriverActivity::class.java, "TRAILER_IN")
        driver.enter("1234567")
        driver.at(DriverActivity.GraphNav.SUMMARY)
        driver.key(KEYCODE_ENTER)
        val tractor = next(driver, TractorActivity::class.java)
        until { tractor.tractorVM.tractorNumber.value == "TR-501" }
        tractor.enter("TR-501")
        tractor.at(TractorActivity.GraphNav.ENTER_TRAILER)
        tractor.enter("53001")
        val seal = next(tractor, SealActivity::class.java)
        until { seal.sealVM.sealOptionList.value.isNotEmpty() }
        seal.pick(1)                                           // Seal OK
        seal.at(SealActivity.GraphNav.FILL_SEAL)
        seal.sealVM.expectedSeal.value = "SL-1"; seal.sealVM.actualSeal.value = "SL-1"
        seal.key(KEYCODE_ENTER)                                // on to the actual seal
        seal.key(KEYCODE_ENTER)
        val concern = next(seal, ConcernActivity::class.java)
        until { concern.concernVM.inspectionAreas.value.isNotEmpty() }
        concern.pick(1)                                        // Not Damaged
        val pickup = next(concern, PickupActivity::class.java)
        idle(500)
        pickup.pick(4)                                         // Bobtail Out: no pickup
        next(pickup, PrintingActivity::class.java)
        until { server.openTickets().any { it.trailerIn == "53001" } }
        val ticket = server.openTickets().single { it.trailerIn == "53001" }
        assertEquals(listOf("D1234567", "TR-501", "Werner Enterprises"), listOf(ticket.license, ticket.tractor, ticket.carrier))
        assertEquals("SL-1", server.yard().single { it.number == "53001" }.seal)
    }
}
