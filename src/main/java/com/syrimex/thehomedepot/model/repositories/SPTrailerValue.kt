package com.syrimex.thehomedepot.model.repositories

/**
 * The value of one trailer attribute (prAY_HHTrailerValue).
 */
data class SPTrailerValue(
    val value: String
)
