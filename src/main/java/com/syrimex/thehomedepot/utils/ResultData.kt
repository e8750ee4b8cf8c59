package com.syrimex.thehomedepot.utils

// Source of the data
sealed class ResultData<out T> {
    /** Return data to indicate success. */
    data class Success<out R>(val data: R) : ResultData<R>()

    /** Return an error to indicate failure. */
    data class Error(val error: Throwable) : ResultData<Nothing>()

    /**
     * A loading state to indicate the data request has begun and is not yet complete.
     */
    object Loading : ResultData<Nothing>()

    /**
     * State without any value yet.
     */
    object None: ResultData<Nothing>()
}
