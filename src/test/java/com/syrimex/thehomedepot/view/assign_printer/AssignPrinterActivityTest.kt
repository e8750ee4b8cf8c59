/*
 * Tests the printer assignment screen against StandInServer: the picked printer must end up both
 * on the server's record for HH-0001 and in the stored auth settings, and an empty printer list is
 * reported in a dialog.
 */
package com.syrimex.thehomedepot.view.assign_printer

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.view.Handheld
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssignPrinterActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val hh = Handheld(compose)

    @Before fun signIn() = hh.signIn()
    @After fun stop() = hh.stop()

    /**
     * The printer the server has recorded for HH-0001, read under the model's lock.
     */
    private fun serverPrinter() = synchronized(hh.server.model) { hh.server.model.handheld("HH-0001").printer }

    @Test
    fun thePickedPrinterIsAssignedAndStoredTheFirstOneToo() = with(hh) {
        // Item 2 first, then item 1, so the second round shows that PRN-GATE-1, which signIn
        // already stored, is assigned again when picked.
        listOf(2 to "PRN-GATE-2", 1 to "PRN-GATE-1").forEach { (item, name) ->
            val screen = open(AssignPrinterActivity::class.java, "ASSIGN_PRINTER")
            until { screen.assignPrinterVm.printers.value.size == 2 }
            screen.pick(item)
            screen.shows(screen.getString(R.string.success))
            until { screen.isFinishing }
            assertEquals(name, serverPrinter())
            assertEquals(name, printer())
        }
    }

    @Test
    fun noPrintersIsSaid() = with(hh) {
        synchronized(server.model) { server.model.printers.clear() }
        val screen = open(AssignPrinterActivity::class.java, "ASSIGN_PRINTER")
        screen.shows(screen.getString(R.string.printers_not_found))
    }
}
