/*
 * Wraps a single site_name string, keeping the snake_case property name as declared.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPClientSite(
    val site_name: String
)
