/*
 * Runs the driver screen's two lookups, the driver search by license and the purpose list load,
 * through stored-procedure repository flows and turns each emitted result into the status,
 * drivers, error and purpose state held by IDriverVM. Each load sets a LOADING status at once,
 * then collects in viewModelScope, so the work stops when the view model is cleared. Callers
 * should read status first, since it tells which of the other fields were just refreshed.
 */
package com.syrimex.thehomedepot.view.driver

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.asDrivers
import com.syrimex.thehomedepot.model.asPurposeList
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.THDCipher
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class DriverVM(private val spRepository: IStoreProcedureRepository): IDriverVM() {

    companion object {
        private const val TAG = "DriverVM"
    }

    override fun loadDriverFromLicense(serverUrl: String, keyword: String, encrypt: Boolean) {
        Log.d(TAG, "loadDriverFromLicense() keyword=$keyword, encrypt=$encrypt")
        _status.value = Status.LOADING_DRIVER
        viewModelScope.launch {
            spRepository.prAY_HHGetDriverFromLicense(
                serverUrl = serverUrl,
                module = "<SERVICE_KEY>",
                license = if(!encrypt) keyword else "",
                encryptLicense = if(encrypt) THDCipher.encrypt(keyword) else ""
            ).catch {
                // Only errors thrown upstream of catch land here, and drivers keeps whatever the
                // previous load left in it.
                _status.value = Status.NETWORK_ERROR
            }.collect { result ->
                if(result.size == 1 && result.first()!!.errorMessage.isNotEmpty()) {
                    // A lone row with a non-empty errorMessage is a server error report, not a
                    // driver: one such row gives ERROR_MESSAGE, one clean row gives
                    // SUCCESS_SINGLE, three rows give SUCCESS_MULTIPLE, and zero rows give
                    // DRIVER_IS_NOT_IN_THE_SYSTEM.
                    drivers.value = emptyList()
                    _errorMessage.value = result.first()!!.errorMessage
                    _status.value = Status.ERROR_MESSAGE
                } else if(result.size == 1) {
                    drivers.value = result.filterNotNull().asDrivers()
                    _status.value = Status.SUCCESS_SINGLE
                } else if(result.isNotEmpty()) {
                    // When there are several rows, their errorMessage fields are not checked.
                    drivers.value = result.filterNotNull().asDrivers()
                    _status.value = Status.SUCCESS_MULTIPLE
                } else {
                    drivers.value = emptyList()
                    _status.value = Status.DRIVER_IS_NOT_IN_THE_SYSTEM
                }
            }
        }
    }

    override fun loadPurpose(serverUrl: String) {
        Log.d(TAG, "loadPurpose()")
        _status.value = Status.LOADING_PURPOSE
        viewModelScope.launch {
            spRepository.prAY_HHOtherPurpose(
                serverUrl
            ).catch {
                _status.value = Status.NETWORK_ERROR
            }.collect { purposeList ->
                if(purposeList.isNotEmpty()) {
                    // The qualified name is needed because the lambda parameter purposeList
                    // shadows the property.
                    this@DriverVM.purposeList.value = purposeList.filterNotNull().asPurposeList()
                    _status.value = Status.PURPOSE_LOADED
                } else {
                    this@DriverVM.purposeList.value = emptyList()
                    _status.value = Status.NO_PURPOSE_FOUND
                }
            }
        }
    }
}
