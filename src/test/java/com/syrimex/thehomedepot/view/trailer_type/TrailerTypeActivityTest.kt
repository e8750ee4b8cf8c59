/*
 * Robolectric and Compose test for TrailerTypeActivity. The trailer types come from the server,
 * and Ctrl+N opens a page for adding one. A duplicate name is refused with the server's text. A
 * new name reaches both the server and the list, and choosing it stores it on the check-in and
 * opens SealActivity.
 */
package com.syrimex.thehomedepot.view.trailer_type

import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.syrimex.thehomedepot.view.login.waitFor
import com.syrimex.thehomedepot.view.seal.SealActivity
import com.syrimex.thehomedepot.view.Handheld
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrailerTypeActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val screens = Handheld(compose)

    @Before fun signIn() = screens.signIn()
    @After fun stop() = screens.stop()

    private fun TrailerTypeActivity.at(route: TrailerTypeActivity.GraphNav) =
        waitFor { navController.currentDestination?.route == route.toString() }

    @Test
    fun aNewTypeIsAddedThenTheChosenTypeIsStored() = with(screens) {
        checkIn { trailer = "99001"; psa = "1" }
        val types = open(TrailerTypeActivity::class.java)
        // Three types at first and four after adding 28 Pup. pick(4) then chooses it, so the new
        // type is at the end of the list.
        waitFor { types.trailerTypeVM.trailerTypes.value.size == 3 }
        compose.onNodeWithText("53 Reefer").assertExists()
        types.ctrl(KeyEvent.KEYCODE_N)
        types.at(TrailerTypeActivity.GraphNav.NEW)
        types.enter("53 Reefer")
        // 53 Reefer is already listed, so it is refused and the NEW page stays for another name.
        types.shows("TRAILER TYPE 53 Reefer ALREADY EXISTS")
        types.enter("28 Pup")
        types.at(TrailerTypeActivity.GraphNav.SELECT)
        waitFor { types.trailerTypeVM.trailerTypes.value.size == 4 }
        assertNull(types.navController.previousBackStackEntry)    // back leaves the step, not to the new type's field
        // The new name must be in the server's trailerTypes, read under the model's lock.
        assertTrue(synchronized(server.model) { "28 Pup" in server.model.trailerTypes })
        types.pick(4)
        types.started(SealActivity::class.java)
        assertEquals("28 Pup", checkIn().trailerType)
    }
}
