/*
 * Stores the chosen TokenName in tokenNameSelect before setting showTokenName to true. The
 * selection is therefore already in place when the flag changes.
 */
package com.syrimex.thehomedepot.view.login

import com.syrimex.thehomedepot.model.database.TokenName

class TokenNameSelectAction(private val activity: LoginActivity):(TokenName) -> Unit {
    override fun invoke(tokenName: TokenName) {
        activity.tokenNameSelect.value = tokenName
        activity.showTokenName.value = true
    }
}
