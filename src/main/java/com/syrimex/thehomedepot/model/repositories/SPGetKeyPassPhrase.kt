/*
 * Holds two strings together; data class equality compares both fields.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPGetKeyPassPhrase (
    val key1Value : String,
    val initVector1 : String
)
