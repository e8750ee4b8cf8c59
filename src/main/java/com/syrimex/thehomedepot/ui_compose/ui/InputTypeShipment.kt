/*
 * Enumerates four input kinds; their order fixes each constant's ordinal.
 */
package com.syrimex.thehomedepot.ui_compose.ui

enum class InputTypeShipment {
    IB_TMS_SHIPMENT_NUMBER,
    PO_NUMBER,
    APPOINTMENT_ID,
    TRAILER_WITH_SCAC
}
