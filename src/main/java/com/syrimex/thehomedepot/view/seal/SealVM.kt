/*
 * A view model for the seal step of a trailer check. It loads the seal exception options, reads
 * the rules for the chosen option, fetches the expected seal for outbound trailers and validates
 * an approver id. Each public method first sets a loading status, then runs repository calls in
 * viewModelScope and reports the outcome through _status. Results are kept in the shared fields
 * sealOptionList, sealInfo, expectedSeal and approverId. typeOptionMain must be TRAILER_IN or
 * TRAILER_OUT before loadSealOptions runs; otherwise that method reports UNKNOWN_ERROR.
 */
package com.syrimex.thehomedepot.view.seal

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.TokenNames.EXPECTED_SEAL
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity.TypeOptionMain.TRAILER_IN
import com.syrimex.thehomedepot.view.BaseActivity.TypeOptionMain.TRAILER_OUT
import com.syrimex.thehomedepot.view.seal.ISealVM.Status.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

class SealVM(private val spRepository: IStoreProcedureRepository): ISealVM() {

    companion object {
        private const val TAG = "SealVM"
    }

    enum class SealOption(val tokenName: String) {
        SEAL_OK("Seal OK"), WRONG("Wrong Seal")
    }

    override fun loadSealOptions(serverUrl: String) {
        _status.value = LOADING_OPTIONS
        viewModelScope.launch {
            // The trailer direction picks which repository query supplies the options.
            val sealOptionListFlow = when(typeOptionMain) {
                TRAILER_IN -> {
                    spRepository.prAYthd_HHGetSealExceptionForCheckIn(
                            serverUrl
                    )
                }
                TRAILER_OUT -> {
                    spRepository.prAYthd_HHGetSealExceptionForCheckOut(
                            serverUrl
                    )
                }
                else -> {
                    Log.e(TAG, "Please select trailerIn or trailerOut in 'typeOptionMain' var")
                    _status.value = UNKNOWN_ERROR
                    return@launch
                }
            }
            // catch handles only upstream failures and turns them into NETWORK_ERROR. Each
            // emission replaces the whole option list, with null entries removed.
            sealOptionListFlow
                .catch {
                    _status.value = NETWORK_ERROR
                }
                .collect { options ->
                    sealOptionList.value = options.filterNotNull()
                    _status.value = OPTIONS_LOADED
                }
        }
    }

    override fun checkSealExceptionFlow(serverUrl: String, sealOption: String,
                                        handleException: Boolean,
                                        listTokenNames: List<TokenName>) {
        Log.d(TAG, "checkSealExceptionFlow() sealOption=$sealOption, handleException=$handleException")
        _status.value = LOADING_SEAL
        // This block runs on Dispatchers.Default, so most status updates are wrapped in
        // withContext(Dispatchers.Main).
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // An empty flow makes !! throw NullPointerException, which ends as UNKNOWN_ERROR.
                // An empty list makes first() throw, which the general catch reports as
                // NETWORK_ERROR.
                sealInfo = spRepository.prAYthd_HHGetSealExceptionFlow(
                        serverUrl, sealOption
                ).firstOrNull()!!.first()

                // Number of seal fields the form has to show
                var count = 0
                if (sealInfo!!.showActualSeal) count++
                if (sealInfo!!.showNewSeal) count++
                if (sealInfo!!.showExpectedSeal) count++

                if (count == 0) {
                    // When the option shows no seal field, the seal form is skipped and the flow
                    // goes straight to INSPECTION.
                    withContext(Dispatchers.Main) {
                        _status.value = INSPECTION
                    }
                    return@launch
                }

                // Only outbound trailers need the expected seal value.
                if (typeOptionMain != TRAILER_OUT) {
                    _status.value = SEAL_LOADED
                    return@launch
                }

                // This uses the token whose local name matches EXPECTED_SEAL, and falls back to
                // EXPECTED_SEAL's own name when none matches.
                val expectedSealToken = listTokenNames.firstOrNull {
                    it.tokenNameLocal == EXPECTED_SEAL.tokenName
                }?.tokenName ?: EXPECTED_SEAL.tokenName

                // A missing row or a null value leaves expectedSeal as an empty string.
                expectedSeal.value = spRepository.prAY_HHTrailerValue(
                    serverUrl, trailerOut.value, expectedSealToken, ""
                ).firstOrNull()?.firstOrNull()?.value ?: ""

                withContext(Dispatchers.Main) {
                    // With handleException false and two flags shown (count 2), the result is
                    // SEAL_LOADED. With all three flags shown, or with handleException true, the
                    // result is the exception-handling state.
                    _status.value = if (!handleException && count != 3) {
                        SEAL_LOADED
                    } else {
                        SEAL_LOADED_FOR_HANDLE_EXCEPTION
                    }
                }
            } catch (ne: NullPointerException) {
                // This catch comes before the general one, so null failures map to UNKNOWN_ERROR
                // rather than NETWORK_ERROR.
                withContext(Dispatchers.Main) {
                    _status.value = UNKNOWN_ERROR
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    _status.value = NETWORK_ERROR
                }
            }
        }
    }

    override fun checkApproverId(serverUrl: String, approverId: String) {
        _status.value = LOADING_APPROVER_ID
        viewModelScope.launch {
            // The approver is accepted only if the first returned row is marked valid. An empty
            // result is rejected.
            spRepository.prAYthd_HHValidateSealApprover(
                serverUrl, approverId
            ).catch {
                _status.value = NETWORK_ERROR
            }.collect { vSA ->
                if (vSA.isEmpty() || !vSA.first()!!.valid) {
                    _status.value = NO_VALID_APPROVER_FOR_EXCEPTION
                    return@collect
                }
                // The id is stored only after it passes validation, because return@collect skips
                // this line for rejected ids.
                this@SealVM.approverId.value = approverId
                _status.value = VALID_APPROVER_FOR_EXCEPTION
            }
        }
    }

}
