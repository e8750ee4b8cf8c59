/*
 * Function object that forwards each invocation to the supplied user click callback.
 */
package com.syrimex.thehomedepot.ui_compose.ui

class ShipmentLookupClickUser(private val clickUser: () -> Unit): () -> Unit {

    override fun invoke() {
        clickUser()
    }
}
