/*
 * Backs the trailer audit screen by calling stored-procedure queries through the repository and
 * publishing their results to the screen. Each public method first sets _status to LOADING, then
 * launches a coroutine in viewModelScope that collects the repository flow. Inside that coroutine,
 * the method maps the returned rows into one of the shared fields (_locationGroup,
 * _locationByGroup, _auditTrailer, _auditTrailerOptions, _trailers, _errorMessage) and finishes by
 * writing a Status value. Screens observe _status to learn which of those fields was just
 * refreshed.
 */
package com.syrimex.thehomedepot.view.audit

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.asAuditTrailer
import com.syrimex.thehomedepot.model.asLocationByGroup
import com.syrimex.thehomedepot.model.asLocationGroup
import com.syrimex.thehomedepot.model.asStoredProcResult
import com.syrimex.thehomedepot.model.asTrailer
import com.syrimex.thehomedepot.model.entities.AuditTrailer
import com.syrimex.thehomedepot.model.entities.Options
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AuditVM(private val spRepository: IStoreProcedureRepository) : IAuditVM() {

    companion object {
        private const val TAG = "AuditVM"
    }

    /**
     * Loads the location groups matching keyword; null rows are dropped before mapping, so a
     * non-empty reply made only of nulls still yields FOUND with an empty list.
     */
    override fun loadLocationGroup(serverUrl: String, keyword: String) {
        _status.value = Status.LOADING
        // catch only intercepts exceptions raised by the repository flow upstream; anything thrown
        // inside collect is not turned into NETWORK_ERROR.
        viewModelScope.launch {
            spRepository.prAY_HHGetLocationGroup(serverUrl, keyword)
                .catch {
                    _status.value = Status.NETWORK_ERROR
                }.collect {
                    if (it.isNotEmpty()) {
                        _locationGroup.value = it.filterNotNull().asLocationGroup()
                        // The keyword picks which Status is reported, so the screen can tell a
                        // dock lookup from a yard lookup for the same shared _locationGroup field.
                        if (keyword == "Dock"){
                            _status.value = Status.FOUND_DOCKS
                        } else if (keyword == "Yard"){
                            _status.value = Status.FOUND_YARD
                        }
                    } else {
                        if (keyword == "Dock"){
                            _status.value = Status.NOT_FOUND_DOCKS
                        } else if (keyword == "Yard"){
                            _status.value = Status.NOT_FOUND_YARD
                        }
                    }
                }
        }
    }

    /**
     * Loads the locations of locGroup starting from startLoc, where the server can also answer
     * with a single row carrying only an error message.
     */
    override fun loadLocationByGroup(serverUrl: String, locGroup: String, startLoc: String) {
        _status.value = Status.LOADING
        viewModelScope.launch {
            spRepository.prAY_HHLocationByGroup(serverUrl, locGroup, startLoc)
                .catch {
                    _status.value = Status.NETWORK_ERROR
                }.collect {
                    if (it.isNotEmpty()) {
                        // A single row with an error message reports a failure instead of a location
                        when {
                            // The checks run in this order so that the two known messages win
                            // before the generic non-empty message case; for example, a single row
                            // with "invalid start position" matches here regardless of case.
                            it.size == 1 && it.first()!!.errorMessage.equals("TOO MANY ZONES IN ZONE GROUP DEFINE LESS ZONES", ignoreCase = true) -> {
                                _locationByGroup.value = listOf()
                                _status.value = Status.TOO_MANY_ZONES_IN_ZONE_GROUP_DEFINE_LESS_ZONES
                            }
                            it.size == 1 && it.first()!!.errorMessage.equals("INVALID START POSITION", ignoreCase = true) -> {
                                // Unlike the other branches, this leaves _locationByGroup holding
                                // whatever list it had before.
                                _status.value = Status.INVALID_START_POSITION
                            }
                            // Any other single row with a non-blank message is reported as
                            // UNKNOWN_ERROR, while a single row with an empty message falls
                            // through to the else branch as a real location.
                            it.size == 1 && it.first()!!.errorMessage.isNotEmpty() -> {
                                _locationByGroup.value = listOf()
                                _status.value = Status.UNKNOWN_ERROR
                            }
                            else -> {
                                _locationByGroup.value = it.filterNotNull().asLocationByGroup()
                                _status.value = Status.FOUND_LOC_BY_GROUP
                            }
                        }
                    } else {
                        _locationByGroup.value = listOf()
                        _status.value = Status.NOT_FOUND_LOC_BY_GROUP
                    }
                }
        }
    }

    /**
     * Fetches audit info for one trailer and decides which of the caller's options to offer. Only
     * the first returned row is mapped, together with the caller's result list.
     */
    override fun getAuditTrailer(
        serverUrl: String,
        result: List<AuditTrailer>,
        options: List<Options>,
        trailer: String
    ) {
        _status.value = Status.LOADING
        viewModelScope.launch {
            spRepository.prAY_HHAuditGetTrailerInfo(serverUrl, "YMSthd", trailer)
                .catch {
                    _status.value = Status.NETWORK_ERROR
                }.collect {
                    if (it.isNotEmpty()) {
                        _auditTrailer.value = it[0]!!.asAuditTrailer(result)
                        // When the first mapped entry reads "None", only the first option is kept;
                        // for example, options [A, B, C] become [A].
                        if (_auditTrailer.value!![0].text.equals("None", ignoreCase = true)) {
                            _auditTrailerOptions.value = listOf(options[0])
                        } else {
                            _auditTrailerOptions.value = options
                        }
                        _status.value = Status.GET_AUDIT_TRAILER
                    } else {
                        _auditTrailer.value = listOf()
                        _status.value = Status.UNKNOWN_ERROR
                    }
                }
        }
    }

    /**
     * Searches trailers by number and replaces _trailers with the matches, or with an empty list
     * when none come back.
     */
    override fun loadTrailerMatch(serverUrl: String, trailerNumber: String) {
        _status.value = Status.LOADING
        viewModelScope.launch {
            spRepository.prAY_HHGetTrailerNumber(serverUrl, trailerNumber)
                .catch {
                    _status.value = Status.NETWORK_ERROR
                }.collect {
                    if (it.isNotEmpty()) {
                        _trailers.value = it.filterNotNull().asTrailer()
                        _status.value = Status.FOUND_TRAILERS
                    } else {
                        _trailers.value = listOf()
                        _status.value = Status.NOT_FOUND_TRAILERS
                    }
                }
        }
    }

    /**
     * Moves a trailer to a location. The flow emits a raw response string, which is parsed by
     * asStoredProcResult, and any non-empty errorMessage in it counts as failure.
     */
    override fun assignTrailer(
        serverUrl: String,
        trailer: String,
        locationGroup: String,
        location: String,
        userName: String
    ) {
        _status.value = Status.LOADING
        viewModelScope.launch {
            spRepository.ptAY_HHUpdateTrailerLocation(serverUrl, trailer, locationGroup, location, userName)
                .catch {
                    _status.value = Status.NETWORK_ERROR
                }.collect {
                    // Writes the unparsed server response to the log before it is interpreted.
                    Log.e(TAG, it!!)
                    val response = it!!.asStoredProcResult()
                    if (response.errorMessage.isNotEmpty()){
                        _errorMessage.value = response.errorMessage
                        _status.value = Status.ERROR_AUDIT
                    } else {
                        // Clearing _trailers on success empties the search results that were just
                        // acted on.
                        _trailers.value = listOf()
                        _status.value = Status.SUCCESS_AUDIT
                    }
                }
        }
    }

    /**
     * Removes a trailer from a zone using the same success and error handling as assignTrailer,
     * except that _trailers is left untouched on success.
     */
    override fun removeTrailer(
        serverUrl: String,
        trailer: String,
        locationGroup: String,
        location: String,
        userName: String
    ) {
        _status.value = Status.LOADING
        viewModelScope.launch {
            spRepository.ptAY_HHRemoveTrailerFromZone(serverUrl, trailer, locationGroup, location, userName)
                .catch {
                    _status.value = Status.NETWORK_ERROR
                }.collect {
                    val response = it!!.asStoredProcResult()
                    if (response.errorMessage.isNotEmpty()){
                        _errorMessage.value = response.errorMessage
                        _status.value = Status.ERROR_AUDIT
                    } else {
                        _status.value = Status.SUCCESS_AUDIT
                    }
                }
        }
    }
}
