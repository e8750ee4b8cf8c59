package com.syrimex.thehomedepot.annotations

/**
 * Serialized column name
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class THDSerializedName(
    val value: String,
    val nullable: Boolean = false,
    val tokenReplacementValue: String = ""
)
