/*
 * Holds one liveLoad flag as an immutable data class with value equality.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPAccountLiveLoad(
    val liveLoad: Boolean
)
