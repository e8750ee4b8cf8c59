/*
 * Checks the main menu's key map with a stored session: each key from A onward must start one
 * screen with the expected TYPE_OPTION extra. No compose rule is used. The menu is driven through
 * onKeyUp directly, and the started intents are read from the Robolectric shadow.
 */
package com.syrimex.thehomedepot.view.main_menu

import android.view.KeyEvent
import androidx.test.core.app.ActivityScenario
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import com.syrimex.thehomedepot.view.assign_printer.AssignPrinterActivity
import com.syrimex.thehomedepot.view.audit.AuditActivity
import com.syrimex.thehomedepot.view.carrier.CarrierActivity
import com.syrimex.thehomedepot.view.driver.DriverActivity
import com.syrimex.thehomedepot.view.gate_pass.GatePassActivity
import com.syrimex.thehomedepot.view.login.closeActivities
import com.syrimex.thehomedepot.view.login.launched
import com.syrimex.thehomedepot.view.login.waitFor
import com.syrimex.thehomedepot.view.reprint_pass.ReprintPassActivity
import com.syrimex.thehomedepot.view.shipment_lookup.ShipmentLookupActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainMenuActivityTest {
    /**
     * Closes what launched() opened and stops Koin, so the next test starts on a new graph.
     */
    @After fun stop() { closeActivities(); stopKoin() }

    @Test
    fun eachKeyOpensItsFlow() {
        runBlocking {
            // A session with printer PRN-1 is stored before launch; the wait below then holds the
            // keys back until the menu's view model has loaded it.
            GlobalContext.get().get<IAuthSettingsRepository>()
                .insert(AuthSettings("gate1", "HH-0001", "PRN-1", "", "", false, false, false))
        }
        val menu = launched(ActivityScenario.launch(MainMenuActivity::class.java))
        waitFor { menu.mainMenuVM.authSettings.value.printerName == "PRN-1" }
        // Pairs are listed in key order: index 0 is KEYCODE_A, so ShipmentLookup is A, Carrier is
        // B and so on up to Audit on I. Audit expects no TYPE_OPTION, so its extra must read null.
        listOf(
            ShipmentLookupActivity::class.java to "TRAILER_IN", CarrierActivity::class.java to "BOBTAIL_IN",
            DriverActivity::class.java to "OTHER_IN", GatePassActivity::class.java to "TRAILER_OUT",
            GatePassActivity::class.java to "BOBTAIL_OUT", GatePassActivity::class.java to "OTHER_OUT",
            ReprintPassActivity::class.java to "REPRINT", AssignPrinterActivity::class.java to "ASSIGN_PRINTER",
            AuditActivity::class.java to null
        ).forEachIndexed { i, (screen, type) ->
            val key = KeyEvent.KEYCODE_A + i
            // onKeyUp is called directly instead of dispatching the event through the window.
            menu.onKeyUp(key, KeyEvent(KeyEvent.ACTION_UP, key))
            waitFor { shadowOf(menu).peekNextStartedActivity() != null }
            // nextStartedActivity removes the intent from the queue, so each key's wait sees only
            // its own start.
            val started = shadowOf(menu).nextStartedActivity
            assertEquals(screen.name, started.component?.className)
            assertEquals(type, started.getStringExtra("TYPE_OPTION"))
        }
    }
}
