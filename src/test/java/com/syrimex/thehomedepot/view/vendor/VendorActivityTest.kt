/*
 * Robolectric and Compose tests for VendorActivity. A prefix search lists vendors from the server,
 * and picking one stores it on the check-in and opens SealActivity. Ctrl+N goes to ConcernActivity
 * with no vendor. Each test signs in itself, with allowLiveLoad, because that setting decides
 * where liveLoad comes from: the server when off, a dialog when on. Two tests check that one key
 * press, or a recreated screen, starts the next screen only once.
 */
package com.syrimex.thehomedepot.view.vendor

import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.view.concern.ConcernActivity
import com.syrimex.thehomedepot.view.login.launched
import com.syrimex.thehomedepot.view.login.waitFor
import com.syrimex.thehomedepot.view.seal.SealActivity
import com.syrimex.thehomedepot.view.Handheld
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VendorActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val screens = Handheld(compose)

    @After fun stop() = screens.stop()

    /**
     * Searches by prefix, waits for the SELECT page and checks the vendor is listed, then picks
     * row 1. The prefix must therefore put that vendor first.
     */
    private fun VendorActivity.choose(prefix: String, vendor: String) = with(screens) {
        enter(prefix)
        waitFor { navController.currentDestination?.route == VendorActivity.GraphNav.SELECT.toString() }
        compose.onNodeWithText(vendor).assertExists()
        pick(1)
    }

    @Test
    fun theVendorsLiveLoadComesFromTheServerAndNoVendorGoesToTheInspection() = with(screens) {
        signIn(allowLiveLoad = false)
        // liveLoad starts false, so a true afterwards can only come from the vendor step.
        checkIn { loadStatus = "IB Loaded"; liveLoad = false }
        val fromServer = open(VendorActivity::class.java)
        fromServer.enter("Zzz")
        // A prefix with no match shows the not-found text, and the search accepts another prefix.
        fromServer.shows(app.getString(R.string.no_vendors_found))
        fromServer.choose("Acme", "Acme Lumber")
        fromServer.started(SealActivity::class.java)
        // With the dialog off, Acme Lumber's live-load flag comes from the server as true.
        assertEquals("Acme Lumber" to true, checkIn().run { vendor to liveLoad })

        // The load status is cleared before the no-vendor path is tried.
        checkIn { loadStatus = "" }
        val noVendor = open(VendorActivity::class.java)
        noVendor.ctrl(KeyEvent.KEYCODE_N)
        noVendor.started(ConcernActivity::class.java)
        assertEquals("", checkIn().vendor)
    }

    @Test
    fun whereTheLiveLoadIsAskedOnePressOfOneAnswersYesOnce() = with(screens) {
        signIn(allowLiveLoad = true)
        checkIn { loadStatus = "IB Loaded"; liveLoad = false }
        val screen = open(VendorActivity::class.java)
        screen.choose("Acme", "Acme Lumber")
        until { screen.showLiveLoadDialog.value }
        compose.waitForIdle()
        ShadowDialog.getLatestDialog().run {
            // One full press of 1, down then up, is sent to the dialog itself.
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_1))
        }
        screen.started(SealActivity::class.java)
        idle(500)
        // After the first start, nothing else is queued, so the single press answered yes only
        // once.
        assertNull(shadowOf(screen).peekNextStartedActivity())
        assertEquals("Acme Lumber" to true, checkIn().run { vendor to liveLoad })
    }

    @Test
    fun theListAndTheNextScreenComeOnceAlthoughTheScreenIsMadeAgain() = with(screens) {
        signIn(allowLiveLoad = false)
        checkIn { loadStatus = "IB Loaded" }
        // Launched directly rather than with open, so this scenario can be recreated.
        val scenario = ActivityScenario.launch<VendorActivity>(
            Intent(app, VendorActivity::class.java).putExtra("TYPE_OPTION", "TRAILER_IN"))
        val screen = launched(scenario)
        until { screen.serverUrl == server.url }
        screen.enter("Acme")
        screen.at(VendorActivity.GraphNav.SELECT)
        // After recreation the screen is still on SELECT, with PREFIX beneath it on the back stack
        // and the list shown.
        val again = launched(scenario.recreate())
        again.at(VendorActivity.GraphNav.SELECT)
        assertEquals(VendorActivity.GraphNav.PREFIX.toString(), again.navController.previousBackStackEntry?.destination?.route)
        compose.onNodeWithText("Acme Lumber").assertExists()
        again.pick(1)
        again.started(SealActivity::class.java)
        // A second recreation after the hand-off must not start SealActivity again.
        scenario.recreate()
        idle(1500)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }
}
