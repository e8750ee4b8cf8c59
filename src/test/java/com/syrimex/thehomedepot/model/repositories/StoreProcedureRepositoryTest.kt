/*
 * Runs the stored-procedure repository from the Koin database and repository modules against
 * StandInServer. The first test follows the order the app needs: call PrAY_HHInit, store its
 * non-null rows as token replacements, refresh the repository, and only then read a trailer-out
 * summary whose columns are found through those labels. The second checks that server refusals
 * come back as the error message of the returned row or stored-procedure result, and that a call
 * the server accepts leaves that message empty.
 */
package com.syrimex.thehomedepot.model.repositories

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.syrimex.thehomedepot.koinDatabaseModule
import com.syrimex.thehomedepot.koinRepositoriesModule
import com.syrimex.thehomedepot.model.asStoredProcResult
import com.syrimex.thehomedepot.model.asTokenReplacementList
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.ITokenReplacementRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreProcedureRepositoryTest {
    /**
     * JUnit builds one instance per test, so Koin is started for each test here and must be
     * stopped in stop before the next one starts it again.
     */
    private val koin = startKoin {
        androidContext(ApplicationProvider.getApplicationContext())
        modules(koinDatabaseModule, koinRepositoriesModule)
    }.koin
    private val repository = koin.get<IStoreProcedureRepository>()

    @After fun stop() = stopKoin()

    @Test
    fun columnsAreReadThroughTheTokenLabelsStoredFromInit() = runBlocking {
        StandInServer.start().use { server ->
            synchronized(server.model) { server.model.labels["~Trailer Number~"] = "Trailer #" }
            // as LoginViewModel.initHH stores them
            val init = repository.prAY_HHInit(server.url, "~Trailer Number~;~Carrier~;", "").first()
            koin.get<ITokenReplacementRepository>().insertAll(init.filterNotNull().asTokenReplacementList())
            // The refresh comes after the insert so the repository takes up the labels just stored
            // before the summary is decoded.
            repository.refreshTokenReplacement()
            val summary = repository.prAYthd_HHTrailerOutSummary(server.url, "YMSthd", "77200").first()
            assertEquals(listOf(SPOutSummary("77200", "Werner Enterprises", "OB Loaded", "OB-700200", "Store 1234")), summary)
        }
    }

    @Test
    fun serverRefusalsBecomeErrorResults() = runBlocking {
        StandInServer.start().use { server ->
            val row = repository.prAYthd_HHTrailerNumberValidate(server.url, "No Such Carrier", "12345").first()
            assertEquals("CARRIER No Such Carrier NOT FOUND", row.single()!!.errorMessage)
            val refused = repository.ptAY_PrintTicket(server.url, "9999", "HH-0001", "gate1").first()!!.asStoredProcResult()
            assertEquals("GATE PASS 9999 NOT FOUND", refused.errorMessage)
            val done = repository.ptAY_ClientPrinterAssign(server.url, "", "HH-0001").first()!!.asStoredProcResult()
            assertEquals("", done.errorMessage)
        }
    }
}
