/*
 * Holds one required field each of String, Int, Long, Float, Double and Boolean.
 */
package com.syrimex.thehomedepot.model.repositories

data class TestDecoderTypeClass(
    val param1: String,
    val param2: Int,
    val param3: Long,
    val param4: Float,
    val param5: Double,
    val param6: Boolean,
)
