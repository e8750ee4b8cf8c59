/*
 * Tests the carrier screen in two flows. For a bobtail in, a carrier is chosen by name search or,
 * after Ctrl+A, by SCAC, stored as the bobtail check-in's transport, and the driver screen is
 * opened with the same type option. For a trailer in, the pick is checked with the server: a
 * trailer already in the yard gets its message in a dialog, while a new one leads on to the load
 * type screen with carrier and trailer stored.
 */
package com.syrimex.thehomedepot.view.carrier

import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.BobtailCheckIn
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.view.driver.DriverActivity
import com.syrimex.thehomedepot.view.load_type.LoadTypeActivity
import com.syrimex.thehomedepot.view.login.waitFor
import com.syrimex.thehomedepot.view.Handheld
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CarrierActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val screens = Handheld(compose)

    @Before fun signIn() = screens.signIn()
    @After fun stop() = screens.stop()

    /**
     * The transport of the current bobtail check-in, created if there is none, from the repository
     * Koin binds under the name BobtailCheckInRepository.
     */
    private fun transport() = runBlocking {
        GlobalContext.get().get<ICheckInOrOutRepository<BobtailCheckIn>>(named("BobtailCheckInRepository"))
            .getCurrentOrCreate().first().transport
    }

    /**
     * Routes are compared as strings, so the GraphNav value's toString must match the route the
     * nav graph registered.
     */
    private fun CarrierActivity.at(route: CarrierActivity.GraphNav) =
        waitFor { navController.currentDestination?.route == route.toString() }

    @Test
    fun bobtailInTakesACarrierByNameOrByScacAndOpensTheDriver() = with(screens) {
        val byName = open(CarrierActivity::class.java, "BOBTAIL_IN")
        byName.enter("Zzz")
        // A name no carrier matches is answered with the no_match dialog, and the screen stays
        // open for the second search.
        byName.shows(app.getString(R.string.no_match))
        byName.enter("Sch")
        byName.at(CarrierActivity.GraphNav.SELECT)
        compose.onNodeWithText("Schneider National").assertExists()
        byName.pick(1)
        assertEquals("BOBTAIL_IN", byName.started(DriverActivity::class.java).getStringExtra("TYPE_OPTION"))
        assertEquals("Schneider National", transport())

        val byScac = open(CarrierActivity::class.java, "BOBTAIL_IN")
        byScac.ctrl(KeyEvent.KEYCODE_A)
        byScac.at(CarrierActivity.GraphNav.SCAC)
        byScac.enter("JB")
        byScac.at(CarrierActivity.GraphNav.SELECT)
        byScac.pick(1)
        byScac.started(DriverActivity::class.java)
        assertEquals("J B Hunt", transport())
    }

    @Test
    fun trailerInChecksTheTrailerWithTheServer() = with(screens) {
        // Trailer 77200 with psa "0", which the server reports as already in the yard, so the
        // check must refuse it.
        checkIn { trailer = "77200"; psa = "0" }
        val inYard = open(CarrierActivity::class.java)
        inYard.enter("Swi")
        inYard.at(CarrierActivity.GraphNav.SELECT)
        inYard.pick(1)
        waitFor { inYard.showDialog.value }
        assertEquals("TRAILER 77200 IS ALREADY IN THE YARD", inYard.txtDialog.value)
        inYard.finish()

        checkIn { trailer = "99001" }
        val newTrailer = open(CarrierActivity::class.java)
        newTrailer.enter("Swi")
        newTrailer.at(CarrierActivity.GraphNav.SELECT)
        newTrailer.pick(1)
        newTrailer.started(LoadTypeActivity::class.java)
        // checkIn with no change reads back what the screen stored in the current Trailer In.
        assertEquals("Swift Transportation" to "99001", checkIn().run { carrier to trailer })
    }
}
