/*
 * Three required String fields; as a data class, equality compares all three.
 */
package com.syrimex.thehomedepot.model.repositories

data class TestDecoderClass(
    val param1: String,
    val param2: String,
    val param3: String
)
