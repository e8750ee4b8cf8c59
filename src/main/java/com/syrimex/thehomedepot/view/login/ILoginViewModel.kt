/*
 * Declares the login view model contract: a Status flow that subclasses write and the screen
 * observes, holders for handheld init data and a key passphrase, and entry points to initialise
 * the handheld, check a server URL and log in.
 */
package com.syrimex.thehomedepot.view.login

import androidx.lifecycle.ViewModel

import com.syrimex.thehomedepot.model.repositories.SPClientSite
import com.syrimex.thehomedepot.model.repositories.SPGetKeyPassPhrase
import com.syrimex.thehomedepot.model.repositories.SPHHInit
import com.syrimex.thehomedepot.model.repositories.SPPrinter
import com.syrimex.thehomedepot.model.repositories.SPValidateHandHeldUser

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class ILoginViewModel : ViewModel() {

    protected val _state = MutableStateFlow(Status.INITIAL)
    val state: StateFlow<Status> = _state

    protected var handheldInitReplacement = listOf<SPHHInit>()
    protected var passPhrase: SPGetKeyPassPhrase? = null

    enum class Status {
        INITIAL, NETWORK_ERROR, LOADING_INITIAL_CONFIG, INITIAL_CONFIG_LOADED, FAILED_INIT_CONFIG, LOADING,
        USER_NOT_FOUND, PASSWORD_INVALID, USER_IS_NOT_A_PART_HANDHELD_GROUP, UNKNOWN_ERROR,
        EMPTY_USER, EMPTY_PASS, EMPTY_USER_AND_PASS, SUCCESS
    }

    /**
     * Bundles the login result with the client-site and printer lists so one value carries all
     * three responses; loginResponse may be null.
     */
    data class AuthCombinedResponse(
        val loginResponse: SPValidateHandHeldUser?, val clientSiteResponse: List<SPClientSite>,
        val printerResponse: List<SPPrinter>
    )

    abstract fun initHH(serverUrl: String)
    abstract fun validateServer(serverUrl: String, callback: (Boolean) -> Unit)
    abstract fun login(username: String, password: String, serverUrl: String, androidID: String, isEncrypt: Boolean, allowLiveLoad: Boolean, showTrailerType: Boolean)
}
