/*
 * Receives the token name list and publishes it in the activity's state. It then builds the
 * name-to-local-name map that the replacement collector reads, requests the replacements, and
 * seeds default values when the list is empty.
 */
package com.syrimex.thehomedepot.view

import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.utils.logs.Log

import kotlinx.coroutines.flow.FlowCollector

class BaseActivityTokenNamesCollector(
    private val activity: BaseActivity)
        : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val tokenNames = value as List<TokenName>
        Log.d(activity::class.java.simpleName, "List Token Names = $tokenNames")
        activity._tokenNames.value = tokenNames


        // If a name appears twice, its last local name wins.
        val result = HashMap<String, String>()
        for (tokenName in tokenNames) {
            result[tokenName.tokenName] = tokenName.tokenNameLocal
        }
        // The map must be assigned before loadTokenReplacement, because the replacement collector
        // looks up its keys here.
        activity.tokenNamesMap = result
        activity.loadTokenReplacement()
        // Defaults are inserted only after the replacement load has been requested.
        if (tokenNames.isEmpty())
            activity.insertDefaultValues()
    }
}
