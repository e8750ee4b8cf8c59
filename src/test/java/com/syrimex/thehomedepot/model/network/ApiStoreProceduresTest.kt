/*
 * Checks that the stored-procedure command builder quotes and comma-separates its arguments, and
 * that StandInServer's answer to exactly that text decodes into one row whose COLUMN1 is 0.
 */
package com.syrimex.thehomedepot.model.network

import com.syrimex.thehomedepot.annotations.ApiResponseDecoder
import org.junit.Assert.assertEquals
import android.app.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiStoreProceduresTest {
    @Test
    fun builtCommandIsAnsweredAndDecoded() {
        val command = ApiStoreProcedures.prAY_ValidateHandHeldUser("gate1", "pass1")
        assertEquals("PrAY_ValidateHandHeldUser 'gate1','pass1'", command)
        StandInServer.start().use { server ->
            val decoder = ApiResponseDecoder().apply { processData(server.query(command)) }
            assertEquals(1, decoder.content.size)
            assertEquals(0, decoder.getValue<Int>(0, "COLUMN1", "int"))
        }
    }
}
