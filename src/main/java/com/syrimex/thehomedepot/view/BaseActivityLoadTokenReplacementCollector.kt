/*
 * Turns an emitted list of token replacements into a map keyed by local token names, and publishes
 * that map in the activity's token replacement state.
 */
package com.syrimex.thehomedepot.view

import com.syrimex.thehomedepot.model.database.TokenReplacement
import com.syrimex.thehomedepot.utils.logs.Log

import kotlinx.coroutines.flow.FlowCollector

class BaseActivityLoadTokenReplacementCollector(
    private val activity: BaseActivity)
        : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val tokenReplacements = value as List<TokenReplacement>
        Log.d(activity::class.java.simpleName, "List Token Replacement= $tokenReplacements")

        // Keys come from tokenNamesMap, which the token names collector fills before it requests
        // this load. Names missing from that map all share the key "_", so with unmapped tokens A
        // then B, only B's value remains.
        val result = HashMap<String, String>()
        for (tokenReplacement in tokenReplacements) {
            result[activity.tokenNamesMap[tokenReplacement.tokenName] ?: "_"] = tokenReplacement.tokenValue
        }
        activity._tokenReplacement.value = result
    }
}
