/*
 * Accepts a lookup text and input type, then ignores both.
 */
package com.syrimex.thehomedepot.ui_compose.ui

object PreviewInputHandler : (String, InputTypeShipment) -> Unit {
    override fun invoke(shipmentNumber: String, inputType: InputTypeShipment) {
    }
}
