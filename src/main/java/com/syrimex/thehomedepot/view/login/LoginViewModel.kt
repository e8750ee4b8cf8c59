/*
 * Drives the login screen: it loads the handheld's start-up configuration, checks a user's
 * credentials and stores the resulting session settings, reporting each outcome by setting
 * `_state`. `initHH` must finish with `INITIAL_CONFIG_LOADED` before `login` succeeds. Otherwise
 * `login` finds no settings tokens and no passphrase, so every settings flag is stored as false
 * and the cipher fields as empty strings. All network work runs in `viewModelScope` on
 * `Dispatchers.IO`, and any exception thrown by the combined flows becomes `NETWORK_ERROR`.
 */
package com.syrimex.thehomedepot.view.login

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.asTokenReplacementList
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.ILoginRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.ITokenReplacementRepository
import com.syrimex.thehomedepot.utils.SystemSettingsReplacementKeys
import com.syrimex.thehomedepot.utils.THDCipher
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class LoginViewModel(
    private val loginRepository: ILoginRepository,
    val spRepository: IStoreProcedureRepository,
    val tokenReplacementRepository: ITokenReplacementRepository,
    val authSettingsRepository: IAuthSettingsRepository
) : ILoginViewModel() {

    override fun initHH(serverUrl: String) {
        // The state is set on the calling thread before the coroutine starts, so the UI shows
        // loading at once.
        _state.value = Status.LOADING_INITIAL_CONFIG

        viewModelScope.launch(Dispatchers.IO) {
            // A semicolon-separated list of tilde-wrapped token names for the init call.
            // `systemSettingName` below uses the same semicolon-separated form for the three
            // settings that `login` later reads.
            val spCommonFields =
                "~Trailer~;~Carrier~;~SCAC~;~Trailer Number~;~IB Schedule ID~;~OB Schedule ID~;" +
                        "~Process~;~Load Status~;~Account~;~Destination~;" +
                        "~PO Number~;~Load Number~;~Live Load~;~Planned Arrival Time~;~BOL Number~;~SEAL~;" +
                        "~Custom2~;~Custom3~;~Custom4~;~Custom5~;~Custom6~;~Custom9~;" +
                        "~Custom11~;~Custom13~;~Custom14~;~Custom15~;~Custom17~;~Custom18~;" +
                        "~Custom19~;~Custom21~;~Custom33~;~Custom41~;~Planned Departure Time~;~Last Name~;" +
                        "~License~;~Country~;"

            // `combine` emits only after both flows have emitted at least once. Each later
            // emission from either flow re-pairs it with the other flow's latest value, and null
            // entries are dropped from both lists.
            combine(
                spRepository.prAY_HHInit(
                    serverUrl = serverUrl,
                    tokenNames = spCommonFields,
                    systemSettingName = "ymsthd_allow_live_load_edit;yms_HH_encrypt_license;ymsthd_show_trailer_type_selector"
                ),
                spRepository.prAY_GetKeyPassPhrase(
                    serverUrl = serverUrl,
                    keyName = "YMSLicenseKey"
                )
            ) { handheldInit, phrase ->
                handheldInit.filterNotNull() to phrase.filterNotNull()
            }.catch {
                _state.value = Status.NETWORK_ERROR
            }.collect { (handheldInit, phrase) ->
                if (handheldInit.isEmpty() || phrase.isEmpty()) {
                    // Both lists must be non-empty. An empty passphrase list would make `first()`
                    // below throw, and no tokens would leave every settings flag false.
                    Log.e(TAG, "Can't load initial tokenReplacement or configurations")
                    _state.value = Status.FAILED_INIT_CONFIG
                    return@collect
                }
                // The tokens are persisted first, then the repository is told to reload them.
                tokenReplacementRepository.insertAll(handheldInit.asTokenReplacementList())
                spRepository.refreshTokenReplacement()
                // `login` reads these two fields, so they are set before `INITIAL_CONFIG_LOADED`
                // is published.
                handheldInitReplacement = handheldInit
                passPhrase = phrase.first()
                _state.value = Status.INITIAL_CONFIG_LOADED
            }
        }
    }

    override fun login(
        username: String,
        password: String,
        serverUrl: String,
        androidID: String,
        isEncrypt: Boolean,
        allowLiveLoad: Boolean,
        showTrailerType: Boolean
    ) {
        Log.d(TAG, "login() username=$username, password=****")
        // Checked in this order, so blank username and password give `EMPTY_USER_AND_PASS` rather
        // than `EMPTY_USER`. For example, username "" with password "x" gives `EMPTY_USER`, and no
        // network call is made in any of these cases.
        if (username.isEmpty() && password.isEmpty()) {
            _state.value = Status.EMPTY_USER_AND_PASS
            return
        }

        if (username.isEmpty()) {
            _state.value = Status.EMPTY_USER
            return
        }

        if (password.isEmpty()) {
            _state.value = Status.EMPTY_PASS
            return
        }

        _state.value = Status.LOADING

        viewModelScope.launch(Dispatchers.IO) {
            // All three requests must emit before a result is handled. Only the login response's
            // code decides the outcome, while the client-site and printer lists are just
            // null-filtered.
            combine(
                loginRepository.login(
                    serverUrl = serverUrl,
                    user = username,
                    pass = password
                ),
                spRepository.prAY_GetClientSite(
                    serverUrl = serverUrl,
                    handheldName = androidID
                ),
                spRepository.prAY_HHGetPrinter(
                    serverUrl = serverUrl,
                    handheldName = androidID
                )
            ) { loginResponse, clientSiteResponse, printerResponse ->
                AuthCombinedResponse(loginResponse, clientSiteResponse.filterNotNull(), printerResponse.filterNotNull())
            }.catch {
                _state.value = Status.NETWORK_ERROR
            }.collect {
                // 0 is the only code that stores AuthSettings. Codes other than 0 to 3, and no
                // row at all, map to UNKNOWN_ERROR.
                when (it.loginResponse?.code) {
                    0 -> { // Success
                        Log.d(TAG, "Inserting AuthSettings")
                        // The value is copied to a local `val` so the null check smart-casts.
                        // Without a passphrase the cipher is not synchronized, and the cipher
                        // fields below fall back to "".
                        val phrase = passPhrase
                        if (phrase != null) {
                            THDCipher.synchronize(phrase.key1Value, phrase.initVector1)
                        } else {
                            Log.e(TAG, "Passphrase must not be null")
                        }
                        // Only the first printer returned is kept, and "" is stored when the list
                        // is empty.
                        val printer = it.printerResponse.firstOrNull()?.printerName ?: ""
                        // Each flag needs both the caller's switch and a matching settings token,
                        // found by case-insensitive name, whose value is "Y" in any case. If the
                        // token is missing, `find` yields null and the nullable `equals` returns
                        // false. For example, `isEncrypt` = true with value "y" gives true, with
                        // "N" gives false, and `isEncrypt` = false always gives false.
                        authSettingsRepository.insert(
                            AuthSettings(
                                userName = username,
                                handheldName = androidID,
                                printerName = printer,
                                cipherKey = passPhrase?.key1Value ?: "",
                                cipherInitialVector = passPhrase?.initVector1 ?: "",
                                encryptLicense = isEncrypt && handheldInitReplacement.find { token ->
                                    token.fieldName.equals(
                                        SystemSettingsReplacementKeys.ENCRYPT_LICENSE.tokenName,
                                        ignoreCase = true
                                    )
                                }?.fieldValue.equals("Y", ignoreCase = true),
                                allowEditLiveLoad = allowLiveLoad && handheldInitReplacement.find { token ->
                                    token.fieldName.equals(
                                        SystemSettingsReplacementKeys.ALLOW_LIVE_LOAD_EDIT.tokenName,
                                        ignoreCase = true
                                    )
                                }?.fieldValue.equals("Y", ignoreCase = true),
                                showTrailerTypeSelected = showTrailerType && handheldInitReplacement.find { token ->
                                    token.fieldName.equals(
                                        SystemSettingsReplacementKeys.SHOW_TRAILER_TYPE_SELECTOR.tokenName,
                                        ignoreCase = true
                                    )
                                }?.fieldValue.equals("Y", ignoreCase = true)
                            )
                        )
                        // `SUCCESS` is published only after `insert` returns, so observers can
                        // read the stored settings.
                        _state.value = Status.SUCCESS
                    }
                    1 -> { // User not found
                        _state.value = Status.USER_NOT_FOUND
                    }
                    2 -> { // Password incorrect
                        _state.value = Status.PASSWORD_INVALID
                    }
                    3 -> { // User is not a part handheld group
                        _state.value = Status.USER_IS_NOT_A_PART_HANDHELD_GROUP
                    }
                    else -> _state.value = Status.UNKNOWN_ERROR
                }
            }
        }
    }

    /**
     * Probes the server by calling login with empty credentials. Any emission counts as reachable,
     * whatever the response code, and an exception counts as unreachable. The callback runs on the
     * IO dispatcher thread, once per emission.
     */
    override fun validateServer(serverUrl: String, callback: (Boolean) -> Unit) {
        Log.d(TAG, "ValidateServer")
        viewModelScope.launch(Dispatchers.IO) {
            loginRepository.login(
                serverUrl = serverUrl,
                user = "",
                pass = ""
            ).catch { callback(false) }
                .collect { callback(true) }
        }
    }

    companion object {
        /**
         * The class's simple name, used as the tag for every log call here.
         */
        val TAG = LoginViewModel::class.java.simpleName
    }
}
