/*
 * Checks that choosing a load type on LoadTypeActivity sets the current check-in's load status and
 * empty flag. A loaded trailer must go on to the vendor screen and an empty one to concerns. Each
 * choice types a prefix, waits for the SELECT route, confirms the expected type is listed and
 * picks the first entry.
 */
package com.syrimex.thehomedepot.view.load_type

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.view.concern.ConcernActivity
import com.syrimex.thehomedepot.view.login.waitFor
import com.syrimex.thehomedepot.view.Handheld
import com.syrimex.thehomedepot.view.vendor.VendorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadTypeActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val screens = Handheld(compose)

    @Before fun signIn() = screens.signIn()
    @After fun stop() = screens.stop()

    private fun LoadTypeActivity.choose(prefix: String, loadType: String) = with(screens) {
        enter(prefix)
        // The expected type is checked for, and the first entry picked, only once the SELECT page
        // is showing.
        waitFor { navController.currentDestination?.route == "SELECT" }
        compose.onNodeWithText(loadType).assertExists()
        pick(1)
    }

    @Test
    fun aLoadedTrailerGoesToTheVendorAndAnEmptyOneToTheInspectionUntilAnotherTypeIsChosen() = with(screens) {
        // A trailer number is put on the check-in before the screen opens.
        checkIn { trailer = "99001" }
        val loaded = open(LoadTypeActivity::class.java)
        // Zzz matches no load type, so the not-found dialog shows and the screen takes another
        // prefix.
        loaded.enter("Zzz")
        loaded.shows(app.getString(R.string.no_load_type_found))
        loaded.choose("IB", "IB Loaded")
        loaded.started(VendorActivity::class.java)
        assertEquals("IB Loaded" to false, checkIn().run { loadStatus to isEmpty })

        // The same check-in row is reused: Empty must set isEmpty, and OB Loaded afterwards must
        // clear it again.
        val empty = open(LoadTypeActivity::class.java)
        empty.choose("Emp", "Empty")
        empty.started(ConcernActivity::class.java)
        assertEquals("Empty" to true, checkIn().run { loadStatus to isEmpty })

        val loadedAfterEmpty = open(LoadTypeActivity::class.java)
        loadedAfterEmpty.choose("OB", "OB Loaded")
        loadedAfterEmpty.started(VendorActivity::class.java)
        assertEquals("OB Loaded" to false, checkIn().run { loadStatus to isEmpty })
    }
}
