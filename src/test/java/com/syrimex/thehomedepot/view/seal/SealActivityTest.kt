/*
 * Robolectric and Compose tests for SealActivity. They check which fields and approver each seal
 * option asks for, and what ends up on the stored check-in or check-out record. Each seal { } call
 * launches its own activity with a TYPE_OPTION extra and closes it when the steps return, so the
 * records are read after the scenario ends. choose waits for the options to load and at waits for
 * the nav route, so each step runs only once its page is showing.
 */
package com.syrimex.thehomedepot.view.seal

import android.content.Intent
import android.view.KeyEvent.KEYCODE_ENTER
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.database.TrailerCheckOut
import com.syrimex.thehomedepot.view.concern.ConcernActivity
import com.syrimex.thehomedepot.view.login.launched
import com.syrimex.thehomedepot.view.login.waitFor
import com.syrimex.thehomedepot.view.printing.process
import com.syrimex.thehomedepot.view.seal.SealActivity.GraphNav
import com.syrimex.thehomedepot.view.Handheld
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SealActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val screens = Handheld(compose)

    @Before fun signIn() = screens.signIn()
    @After fun stop() = screens.stop()

    /**
     * navController keeps routes as strings, so the GraphNav value is compared through toString().
     */
    private fun SealActivity.at(route: GraphNav) = waitFor { navController.currentDestination?.route == route.toString() }

    /** picks seal option [n] once the options are in, and waits for [route] */
    private fun SealActivity.choose(n: Int, route: GraphNav? = null) {
        // Picking waits until the option list has loaded, so pick(n) counts within the full list.
        waitFor { sealVM.sealOptionList.value.isNotEmpty() }
        with(screens) { pick(n) }
        // route is optional because some options, such as Empty - No Seal, move on without another
        // page.
        if (route != null) at(route)
    }

    /** types [text] in the seal field labelled [label] */
    private fun type(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    /** opens the seal check for [type], runs [steps] on it and closes it */
    private fun seal(type: String = "TRAILER_IN", steps: SealActivity.() -> Unit) =
        ActivityScenario.launch<SealActivity>(Intent(screens.app, SealActivity::class.java).putExtra("TYPE_OPTION", type))
            .use { launched(it).apply { waitFor { serverUrl == screens.server.url } }.steps() }

    /**
     * Used here only to read the trailer check-out record back.
     */
    private fun checkOut() = process<TrailerCheckOut>("TrailerCheckOutRepository")

    @Test
    fun trailerInStoresTheSealsAndTheApproverTheExceptionAsksFor() = with(screens) {
        // Gives the check-in a trailer number before the seal screen opens.
        checkIn { trailer = "99001" }
        seal {
            choose(1, GraphNav.FILL_SEAL)                    // Seal OK: expected and actual seal
            type("Expected Seal", "S-1"); type("Actual Seal", "S-2"); key(KEYCODE_ENTER)
            // For Seal OK on trailer in, differing expected and actual seals still go straight on
            // to ConcernActivity, carrying the same TYPE_OPTION.
            assertEquals("TRAILER_IN", started(ConcernActivity::class.java).getStringExtra("TYPE_OPTION"))
        }
        // newSeal stays empty because Seal OK asks for none.
        assertEquals(listOf("Seal OK", "S-1", "S-2", ""), checkIn().run { listOf(sealException, expectedSeal, actualSeal, newSeal) })

        seal {
            choose(2, GraphNav.FILL_SEAL)                    // No Seal: a new seal, then an approver
            type("New Seal", "N-7"); key(KEYCODE_ENTER)
            at(GraphNav.APPROVAL_REQUIRED)
            enter("gate1")
            // gate1 is the signed-in user and is refused as approver. super is accepted on the
            // second try and saved as sealApproverName.
            shows(app.getString(R.string.user_is_not_valid_approved_for_seal_exceptions))
            enter("super")
            started(ConcernActivity::class.java)
        }
        assertEquals(listOf("No Seal", "N-7", "super"), checkIn().run { listOf(sealException, newSeal, sealApproverName) })

        seal { choose(4); started(ConcernActivity::class.java) }   // Empty - No Seal: no field, straight on
        // Option 4 stores only its name as the exception, with no seal fields asked.
        assertEquals("Empty - No Seal", checkIn().sealException)
    }

    @Test
    fun trailerOutComparesTheActualSealWithTheExpectedOne() = with(screens) {
        // Stores trailer 77200 on the check-out, for which SL-44821 is the seal the server
        // expects.
        process<TrailerCheckOut>("TrailerCheckOutRepository") { trailer = "77200" }
        seal("TRAILER_OUT") {
            choose(1, GraphNav.FILL_SEAL)                    // Seal OK
            // The expected seal arrives after the page shows, so the test waits for it before
            // typing the actual seal.
            waitFor { sealVM.expectedSeal.value == "SL-44821" }
            type("Actual Seal", "SL-44821"); key(KEYCODE_ENTER)
            assertEquals("TRAILER_OUT", started(ConcernActivity::class.java).getStringExtra("TYPE_OPTION"))
        }
        // A matching actual seal leaves the same value in both seal fields.
        assertEquals(listOf("Seal OK", "SL-44821", "SL-44821"), checkOut().run { listOf(sealException, expectedSeal, actualSeal) })

        seal("TRAILER_OUT") {
            choose(1, GraphNav.FILL_SEAL)
            type("Actual Seal", "SL-00000"); key(KEYCODE_ENTER)
            at(GraphNav.FILL_SEAL_VERIFY)                    // checked again as Wrong Seal: a new seal and an approver
            // After the mismatch, sealOptionVerify holds Wrong Seal, and the page asks for a new
            // seal.
            assertEquals("Wrong Seal", sealVM.sealOptionVerify.value)
            type("New Seal", "SL-55555"); key(KEYCODE_ENTER)
            at(GraphNav.APPROVAL_REQUIRED)
            enter("super")
            started(ConcernActivity::class.java)
        }
        // The mismatched seal is kept as actualSeal, alongside the new seal and the approver.
        assertEquals(listOf("SL-00000", "SL-55555", "super"), checkOut().run { listOf(actualSeal, newSeal, sealApproverName) })
    }
}
