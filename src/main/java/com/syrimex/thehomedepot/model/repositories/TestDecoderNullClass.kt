/*
 * param1 and param2 default to null and may be omitted; param3 is required.
 */
package com.syrimex.thehomedepot.model.repositories

data class TestDecoderNullClass(
    val param1: String? = null,
    val param2: String? = null,
    val param3: String
)
