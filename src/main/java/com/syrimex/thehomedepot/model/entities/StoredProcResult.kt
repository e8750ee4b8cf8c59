package com.syrimex.thehomedepot.model.entities

/**
 * Return value object that holds the [errorMessage] associated with the result
 */
data class StoredProcResult(val errorMessage: String = "")
