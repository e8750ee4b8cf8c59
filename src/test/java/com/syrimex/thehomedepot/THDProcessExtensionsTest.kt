/*
 * Runs 20,000 conversions of each kind on two threads at once. Gathering the results into sets
 * means any single wrong result adds a second element and fails the equality check.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.SPConcern
import com.syrimex.thehomedepot.model.repositories.SPValue
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test

class THDProcessExtensionsTest {
    private val separator = 12.toChar()

    /** the repositories' flows convert on several IO threads at once */
    @Test
    fun twoConversionsAtOnceEachReadOnlyTheirOwnResponse() {
        val pool = Executors.newFixedThreadPool(2)
        try {
            val concerns = pool.submit<Set<Any>> {
                (1..20_000).map { "inspection_point\nRoof Damage\nSide Panel Dent".asSPConcern() }.toSet()
            }
            val values = pool.submit<Set<Any>> {
                (1..20_000).map { "value${separator}error_message\n53001${separator}".asSPValue() }.toSet()
            }
            // get blocks until the task ends and rethrows any failure from it wrapped in
            // ExecutionException.
            assertEquals(setOf(listOf(SPConcern("Roof Damage"), SPConcern("Side Panel Dent"))), concerns.get())
            assertEquals(setOf(listOf(SPValue("53001", ""))), values.get())
        } finally {
            // Placed in finally so the pool's threads stop even when an assertion fails.
            pool.shutdownNow()
        }
    }
}
