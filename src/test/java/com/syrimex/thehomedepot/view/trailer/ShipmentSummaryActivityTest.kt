/*
 * Robolectric and Compose tests for ShipmentSummaryActivity, opened as the lookup opens it, with a
 * keyword and a shipment type. The carrier and broker screens it starts for a result are run by
 * answer. answer launches each one, lets it choose a value, and feeds its result code and intent
 * back through the summary's shadow. One test follows a single match through carrier, broker and
 * Enter to DriverActivity and checks the stored check-in. The other picks from several matches and
 * checks that an aborted child aborts the summary too.
 */
package com.syrimex.thehomedepot.view.trailer

import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.syrimex.thehomedepot.view.BaseActivity
import com.syrimex.thehomedepot.view.Handheld
import com.syrimex.thehomedepot.view.broker.BrokerActivity
import com.syrimex.thehomedepot.view.carrier.CarrierActivity
import com.syrimex.thehomedepot.view.driver.DriverActivity
import com.syrimex.thehomedepot.view.login.launched
import com.syrimex.thehomedepot.view.login.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShipmentSummaryActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val screens = Handheld(compose)

    @Before fun signIn() = screens.signIn()
    @After fun stop() = screens.stop()

    /** opens the summary as the lookup does; the server answers once the screen is drawn */
    private fun Handheld.summary(keyword: String, type: String): ShipmentSummaryActivity = synchronized(server.model) {
        open(Intent(app, ShipmentSummaryActivity::class.java).putExtra("TYPE_OPTION", "TRAILER_IN")
            .putExtra("ARG_KEYWORD", keyword).putExtra("ARG_SHIPMENT_TYPE", type))
    }

    /**
     * Routes here are compared as plain strings, such as SUMMARY.
     */
    private fun ShipmentSummaryActivity.at(route: String) = waitFor { navController.currentDestination?.route == route }

    /** runs the screen [request] opens, where [choose] picks a value, and hands its result back to [from] */
    private fun <A : BaseActivity> Handheld.answer(from: ShipmentSummaryActivity, request: Intent, choose: A.() -> Unit) {
        val scenario = ActivityScenario.launchActivityForResult<A>(request)
        // waitForIdle and the serverUrl check make sure the child is drawn and using this test's
        // server before choose runs.
        val screen = launched(scenario).also { compose.waitForIdle(); waitFor { it.serverUrl == server.url } }.apply(choose)
        // The child must finish itself after the choice; its result code and intent are read only
        // then.
        waitFor { screen.isFinishing }
        shadowOf(from).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        scenario.close()
    }

    @Test
    fun oneMatchShowsItsSummaryTakesACarrierAndABrokerAndContinues() = with(screens) {
        val summary = summary("IB-500100", "IB_TMS_SHIPMENT_NUMBER")
        summary.at("SUMMARY")
        // Values the server holds for IB-500100 must all be on the summary page.
        listOf("2025-01-15 08:00", "IB-500100", "Acme Lumber", "ASN-9001", "Swift Transportation")
            .forEach { compose.onNodeWithText(it).assertExists() }
        // A opens the carrier search. Typing Wer and picking the first hit returns Werner
        // Enterprises, which the summary then shows.
        summary.key(KeyEvent.KEYCODE_A)
        answer<CarrierActivity>(summary, summary.started(CarrierActivity::class.java)) { enter("Wer"); pick(1) }
        compose.onNodeWithText("Werner Enterprises").assertExists()
        summary.key(KeyEvent.KEYCODE_B)
        answer<BrokerActivity>(summary, summary.started(BrokerActivity::class.java)) { pick(2) }
        summary.clickState.value(BaseActivity.ClickType.ENTER, KeyEvent.KEYCODE_ENTER, -1)   // Enter, as BaseActivity hands it on
        assertEquals("TRAILER_IN", summary.started(DriverActivity::class.java).getStringExtra("TYPE_OPTION"))
        // The check-in takes the shipment's PSA id and vendor, the chosen carrier and broker, and
        // the load status IB Loaded.
        with(checkIn()) {
            assertEquals(listOf("PSA-1001", "Acme Lumber", "Werner Enterprises", "TQL", "IB Loaded"),
                listOf(pSAID, vendor, carrier, brokerCarrier, loadStatus))
        }
    }

    @Test
    fun severalMatchesArePickedFromAListAndAnAbortUnwinds() = with(screens) {
        val summary = summary("PO-880002", "PO_NUMBER")
        // PO-880002 has two planned sites, so a list is shown first and the summary comes only
        // after a pick.
        waitFor { summary.shipmentSummaryVM.plannedSiteList.value.size == 2 }
        compose.onNodeWithText("61003").assertExists()
        summary.pick(2)
        summary.at("SUMMARY")
        compose.onNodeWithText("IB-500300").assertExists()
        summary.key(KeyEvent.KEYCODE_A)
        // The carrier screen is never run; RESULT_ABORT is fed straight back. The summary must
        // then finish and pass RESULT_ABORT on as its own result.
        shadowOf(summary).receiveResult(summary.started(CarrierActivity::class.java), BaseActivity.RESULT_ABORT, null)
        assertTrue(summary.isFinishing)
        assertEquals(BaseActivity.RESULT_ABORT, shadowOf(summary).resultCode)
    }
}
