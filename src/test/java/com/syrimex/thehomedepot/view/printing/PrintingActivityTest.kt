/*
 * Robolectric tests for PrintingActivity against a StandInServer. Each test stores signed-in
 * check-in records, opens the printing screen for one type, and waits for the success text or a
 * refusal. It then counts the print jobs the server's model holds for a ticket. Teardown closes
 * the activities, stops the server and calls stopKoin, so the next test's application can start
 * Koin again.
 */
package com.syrimex.thehomedepot.view.printing

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.BobtailCheckIn
import com.syrimex.thehomedepot.model.database.OtherCheckIn
import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import com.syrimex.thehomedepot.view.BaseActivity.TypeOptionMain
import com.syrimex.thehomedepot.view.login.closeActivities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class PrintingActivityTest {
    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets its own server,
     * model and print-job list.
     */
    private val server = StandInServer.start()

    @After fun stop() { closeActivities(); server.stop(); stopKoin() }

    /**
     * Reads printJobs only while holding server.model's monitor, as every test here does. A
     * reprint adds a second job with the same ticket number, so a count of 2 means the first print
     * plus one reprint.
     */
    private fun prints(ticket: String) = synchronized(server.model) { server.model.printJobs.count { it.ticket == ticket } }

    @Test
    fun eachCheckInWritesItsGatePassThenReprints() {
        signIn(server)
        // All three records are stored before the loop, one per check-in type, so each pass finds
        // its data ready. Each uses its own licence, which lets the open ticket be matched back to
        // it.
        process<TrailerCheckIn>("TrailerCheckInRepository") {
            driverID = "N1000001"; state = "GA"; firstName = "Al"; lastName = "Ng"; tractor = "TR-1"
            trailer = "61500"; carrier = "Werner Enterprises"; loadStatus = "Empty"; userName = "gate1"; handheldName = "HH-0001"
        }
        process<BobtailCheckIn>("BobtailCheckInRepository") {
            license = "N1000002"; state = "GA"; firstName = "Bo"; lastName = "Ty"; tractor = "TR-2"
            transport = "J B Hunt"; userName = "gate1"; handheldName = "HH-0001"
        }
        process<OtherCheckIn>("OtherCheckInRepository") {
            license = "N1000003"; state = "GA"; firstName = "Cy"; lastName = "Ro"; licensePlate = "XYZ1"
            purpose = "Maintenance"; userName = "gate1"; handHeldName = "HH-0001"
        }
        // Each pair ties a type to the licence stored above. The ticket kind must equal the enum
        // name up to its first underscore: TRAILER_IN gives TRAILER and OTHER_IN gives OTHER.
        listOf(TypeOptionMain.TRAILER_IN to "N1000001", TypeOptionMain.BOBTAIL_IN to "N1000002",
            TypeOptionMain.OTHER_IN to "N1000003").forEach { (type, licence) ->
            val printing = start(PrintingActivity::class.java, type)
            printing.shows(printing.getString(R.string.success))
            // single() fails the test if the server holds no open ticket for this licence, or more
            // than one.
            val ticket = server.openTickets().single { it.license == licence }
            assertEquals(type.name.substringBefore('_'), ticket.kind)
            printing.hideDialog()
            printing.reprint()
            // until waits instead of asserting at once. The expected 2 is the print made on
            // opening the screen plus this reprint.
            until { prints(ticket.number) == 2 }
            // Back must not close the printing screen: the activity is still running afterwards.
            printing.onBackPressed()
            assertFalse(printing.isFinishing)
        }
    }

    @Test
    fun refusalsShowTheServersText() {
        // A second handheld name is used, so the reprint below meets the server's no-printer
        // refusal for HH-0002.
        signIn(server, handheld = "HH-0002")
        process<OtherCheckIn>("OtherCheckInRepository") {
            license = "B9990001"; state = "FL"; licensePlate = "P1"; purpose = "Maintenance"; handHeldName = "HH-0002"
        }
        // The first licence is refused, and the screen must show the server's text unchanged.
        start(PrintingActivity::class.java, TypeOptionMain.OTHER_IN).shows("DRIVER B9990001 IS BLOCKED")
        // Only the licence is changed, to one the server accepts, so the next start reaches
        // success.
        process<OtherCheckIn>("OtherCheckInRepository") { license = "N1000004" }
        val printing = start(PrintingActivity::class.java, TypeOptionMain.OTHER_IN)
        printing.shows(printing.getString(R.string.success))
        printing.hideDialog()
        printing.reprint()
        // The first print succeeded, but the reprint is refused, and its text appears on the same
        // screen.
        printing.shows("NO PRINTER ASSIGNED TO HANDHELD HH-0002")
    }
}
