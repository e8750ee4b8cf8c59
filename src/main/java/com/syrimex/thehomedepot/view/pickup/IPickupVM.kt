/*
 * Declares the shared state of the pickup screen's view model. Compose states hold the entered
 * trailer number, the carrier and the result lists. StateFlows expose a status and an error
 * message that only subclasses can write. The abstract load methods take a server URL plus search
 * inputs, and subclasses decide how results reach these states.
 */
package com.syrimex.thehomedepot.view.pickup

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.repositories.SPEmptyByCarrierForPickUp
import com.syrimex.thehomedepot.model.repositories.SPEmptyTrailerForPickUp
import com.syrimex.thehomedepot.model.repositories.SPPickUpByAttributeValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IPickupVM : ViewModel() {
    enum class Status {
        INITIAL, // Initial value
        NETWORK_ERROR, // When the network have some error
        UNKNOWN_ERROR, // Unknown error, not handle
        LOADING, // When the application is still working
        ERROR_MESSAGE,
        ERROR_NO_ELIGIBLE_TRAILER, // When trailer is not eligible
        TRAILER_MATH, // Math trailer
        TRAILER_NOT_MATH, // Trailer not math
        TRAILER_MATH_NOT_ELEGIBLE, // Trailer math not eligible
        TRAILER_NOT_MATH_NOT_ELEGIBLE, // Trailer not match not eligible
        MATH_TRAILERS_FOR_CARRIER, // Trailers math for carrier
        NO_EMPTY_TRAILERS_FOR_CARRIER,
        MATH_MATCH_BY_TMS_NUMBER,
        CARRIER_OUT_FOUND
    }

    /**
     * Declared var, unlike the other states, so the whole state holder can be replaced, not just
     * its value.
     */
    var pickUpTrailerNumber = mutableStateOf("")
    val carrier = mutableStateOf("")

    /**
     * Starts at INITIAL, and StateFlow skips an assignment equal to the current value, so setting
     * the same status twice emits once.
     */
    protected val _status: MutableStateFlow<Status> = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status> get() = _status

    /**
     * Starts empty and, like status, is read-only to outside code through errorMessage.
     */
    protected val _errorMessage: MutableStateFlow<String> = MutableStateFlow("")
    val errorMessage: StateFlow<String> get() = _errorMessage

    /**
     * Each result list starts empty and is a public mutable state, so both subclasses and the UI
     * can assign it.
     */
    val matchingEmptyTrailers = mutableStateOf(emptyList<SPEmptyTrailerForPickUp>())
    val matchingEmptyNotEligibleTrailers = mutableStateOf(emptyList<SPEmptyTrailerForPickUp>())
    val matchingEmptyTrailersForCarrier = mutableStateOf(emptyList<SPEmptyByCarrierForPickUp>())
    val matchingPickUpByValue = mutableStateOf(emptyList<SPPickUpByAttributeValue>())

    abstract fun loadEmptyTrailer(serverUrl: String, trailerNumber: String, carrier: String)
    abstract fun loadEmptyNotEligibleTrailer(
        serverUrl: String,
        trailerNumber: String,
        carrier: String
    )

    abstract fun loadEmptyByCarrier(serverUrl: String, carrier: String)
    abstract fun loadTrailerOutFromCarrier(serverUrl: String, carrier: String, carrierOut: String)

    /**
     * listTokenNames defaults to an empty list, so callers may pass only the server URL and token
     * value.
     */
    abstract fun loadPickupByAttribute(
        serverUrl: String,
        tokenValue: String,
        listTokenNames: List<TokenName> = emptyList()
    )
}
