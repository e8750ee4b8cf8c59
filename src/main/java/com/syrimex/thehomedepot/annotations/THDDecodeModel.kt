package com.syrimex.thehomedepot.annotations

/**
 * Decode model annotation to process all model
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class THDDecodeModel
