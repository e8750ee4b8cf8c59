/*
 * Four boolean flags: one approval requirement and three seal display switches.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPGetSealExceptionFlow(
    val requiresApproval: Boolean,
    val showActualSeal: Boolean,
    val showNewSeal: Boolean,
    val showExpectedSeal: Boolean
)
