/*
 * Supplies a new mutable input-type state on each call, always starting at IB_TMS_SHIPMENT_NUMBER,
 * so separate callers never share one.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Provides a default input type state.
 */
object InitialInputTypeState : () -> MutableState<InputTypeShipment> {
    override fun invoke(): MutableState<InputTypeShipment> =
        mutableStateOf(value = InputTypeShipment.IB_TMS_SHIPMENT_NUMBER)
}
