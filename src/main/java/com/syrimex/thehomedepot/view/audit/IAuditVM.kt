/*
 * Abstract audit ViewModel that declares six server operations, each given a server URL, and holds
 * the screen state they produce. Subclasses implement the operations and publish results by
 * writing the protected backing fields. The UI reads only the read-only State and StateFlow views.
 * The lists use Compose state, while status and error text are flows.
 */
package com.syrimex.thehomedepot.view.audit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.entities.AuditTrailer
import com.syrimex.thehomedepot.model.entities.LocationByGroup
import com.syrimex.thehomedepot.model.entities.LocationGroup
import com.syrimex.thehomedepot.model.entities.Options
import com.syrimex.thehomedepot.model.entities.Trailer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IAuditVM: ViewModel() {
	
	/**
	 * Only one Status value is held at a time, in _status, which starts at INITIAL.
	 */
	enum class Status {
		INITIAL,
		LOADING,
		NETWORK_ERROR,
		UNKNOWN_ERROR,
		NOT_FOUND_DOCKS,
		FOUND_DOCKS,
		NOT_FOUND_YARD,
		FOUND_YARD,
		FOUND_LOC_BY_GROUP,
		NOT_FOUND_LOC_BY_GROUP,
		TOO_MANY_ZONES_IN_ZONE_GROUP_DEFINE_LESS_ZONES,
		INVALID_START_POSITION,
		GET_AUDIT_TRAILER,
		FOUND_TRAILERS,
		NOT_FOUND_TRAILERS,
		SUCCESS_AUDIT,
		ERROR_AUDIT
	}
	
	abstract fun loadLocationGroup(serverUrl: String, keyword: String)
	
	abstract fun loadLocationByGroup(
		serverUrl: String,
		locGroup: String,
		startLoc: String = String()
	)
	
	abstract fun getAuditTrailer(
		serverUrl: String,
		result: List<AuditTrailer>,
		options: List<Options>,
		trailer: String
	)
	
	abstract fun loadTrailerMatch(serverUrl: String, trailerNumber: String)
	
	abstract fun removeTrailer(
		serverUrl: String,
		trailer: String,
		locationGroup: String,
		location: String,
		userName: String
	)
	
	abstract fun assignTrailer(
		serverUrl: String,
		trailer: String,
		locationGroup: String,
		location: String,
		userName: String,
	)
	
	/**
	 * Each public getter returns the same MutableState upcast to State, so outside code can
	 * observe the list but cannot assign it.
	 */
	protected val _locationGroup =  mutableStateOf(listOf<LocationGroup>())
	val locationGroup: State<List<LocationGroup>> get() = _locationGroup

	protected val _locationByGroup =  mutableStateOf(listOf<LocationByGroup>())
	val locationByGroup: State<List<LocationByGroup>> get() = _locationByGroup
	
	protected val _auditTrailer =  mutableStateOf(listOf<AuditTrailer>())
	val auditTrailer: State<List<AuditTrailer>> get() = _auditTrailer
	
	protected val _auditTrailerOptions =  mutableStateOf(listOf<Options>())
	val auditTrailerOptions: State<List<Options>> get() = _auditTrailerOptions
	
	protected val _trailers =  mutableStateOf(listOf<Trailer>())
	val trailers: State<List<Trailer>> get() = _trailers

	/**
	 * Because StateFlow skips equal values, setting the same Status twice in a row reaches
	 * collectors only once.
	 */
	protected val _status = MutableStateFlow(value = Status.INITIAL)
	val status: StateFlow<Status> get() = _status
	
	/**
	 * Starts as an empty string and is tracked separately from status, so subclasses must set
	 * both.
	 */
	protected val _errorMessage = MutableStateFlow(String())
	val errorMessage: StateFlow<String> get() = _errorMessage
}
