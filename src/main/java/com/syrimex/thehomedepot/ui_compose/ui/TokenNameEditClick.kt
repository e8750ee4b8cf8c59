/*
 * Binds one TokenName to an edit callback, giving a no-argument click handler that passes that
 * stored item on every invocation.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import com.syrimex.thehomedepot.model.database.TokenName

class TokenNameEditClick(
    private val clickEditTokenName: (TokenName) -> Unit,
    private val tokenName: TokenName
) :
    () -> Unit {
    override fun invoke() {
        clickEditTokenName(tokenName)
    }
}
