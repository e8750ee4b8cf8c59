/*
 * Wraps a single read-only integer code, with data-class equality and copy.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPValidateHandHeldUser(
    val code: Int
)
