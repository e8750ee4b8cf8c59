/*
 * Accepts a TokenName and ignores it, so invoking it changes nothing.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import com.syrimex.thehomedepot.model.database.TokenName

object PreviewTokenNameNoOp : (TokenName) -> Unit {
    override fun invoke(tokenName: TokenName) {}
}
