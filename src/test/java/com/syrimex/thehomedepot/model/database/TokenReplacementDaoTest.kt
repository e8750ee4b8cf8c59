/*
 * Checks on an in-memory Room database that a second insertAll replaces the row with the same
 * token name and keeps the rest, so the stored labels follow the latest init.
 */
package com.syrimex.thehomedepot.model.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.syrimex.thehomedepot.model.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenReplacementDaoTest {
    @Test
    fun eachInitReplacesTheStoredLabels() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
        val dao = db.tokenReplacementDao()
        // LoginViewModel stores the PrAY_HHInit labels on every start, without clearing them first
        dao.insertAll(listOf(TokenReplacement("~Carrier~", "Carrier"), TokenReplacement("~Seal~", "Seal")))
        dao.insertAll(listOf(TokenReplacement("~Carrier~", "SCAC")))
        // ~Carrier~ goes from Carrier to SCAC while ~Seal~ stays; sorting by token name keeps the
        // check independent of the order getAll emits rows in.
        assertEquals(listOf("SCAC", "Seal"), dao.getAll().first().sortedBy { it.tokenName }.map { it.tokenValue })
        db.close()
    }
}
