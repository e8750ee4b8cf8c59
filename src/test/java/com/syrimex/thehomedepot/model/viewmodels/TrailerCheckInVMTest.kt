/*
 * Drives the trailer check-in view model from Koin and checks the life of its current row: the
 * first request creates an empty one, an update is read back under the same id, and a new process
 * gives a fresh empty row while the table still holds a single row. The view model answers through
 * callbacks, which answer turns into plain return values.
 */
package com.syrimex.thehomedepot.model.viewmodels

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.syrimex.thehomedepot.koinDatabaseModule
import com.syrimex.thehomedepot.koinRepositoriesModule
import com.syrimex.thehomedepot.koinViewModelsModule
import com.syrimex.thehomedepot.model.AppDatabase
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM
import com.syrimex.thehomedepot.view.login.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrailerCheckInVMTest {
    @After fun stop() = stopKoin()

    /**
     * Hands call a callback that captures its argument, then waits with waitFor until it has
     * fired; T is non-null, so a null result only means no answer yet.
     */
    private fun <T : Any> answer(call: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        call { result = it }
        waitFor { result != null }
        return result!!
    }

    @Test
    fun currentRowIsCreatedUpdatedAndReplacedByANewProcess() {
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(koinDatabaseModule, koinRepositoriesModule, koinViewModelsModule)
        }.koin
        val vm = koin.get<ITrailerCheckInVM>()
        val created = answer(vm::getCurrentSingle)
        assertEquals("", created.trailer)
        var saved = false
        vm.update(created.copy(trailer = "53100")) { saved = true }
        waitFor { saved }
        assertEquals(created.id to "53100", answer(vm::getCurrentSingle).let { it.id to it.trailer })
        val next = answer(vm::newProcess)
        assertNotEquals(created.id, next.id)
        assertEquals("", next.trailer)
        assertEquals(1, runBlocking { koin.get<AppDatabase>().trailerCheckInDao().count() })
    }
}
