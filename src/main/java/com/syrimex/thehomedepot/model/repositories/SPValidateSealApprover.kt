/*
 * Wraps one read-only boolean flag named valid.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPValidateSealApprover(
    val valid: Boolean
)
