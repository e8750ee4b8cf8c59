/*
 * Maps each field constant to its tilde-delimited token text, several resolving to numbered custom
 * tokens instead of named ones.
 */
package com.syrimex.thehomedepot.utils

enum class TokenNames(val tokenName: String) {
    IB_TMS_SHIPMENT("~IB Schedule ID~"),
    PO_NUMBER("~PO Number~"),
    APPOINTMENT_ID("~Custom2~"),
    /**
     * These two constants carry no token text.
     */
    NO_APPOINTMENT(""),
    EMPTY_TRAILER(""),
    TRAILER_NUMBER("~Trailer Number~"),
    CARRIER("~Carrier~"),
    SCAC("~SCAC~"),
    TRAILER_TYPE("~Trailer Type~"),
    LOAD_STATUS("~Load Status~"),
    VENDOR("~Account~"),
    BROKER("~Custom17~"),
    OB_SCHEDULE_ID("~OB Schedule ID~"),
    LIVE_LOAD("~Live Load~"),
    EXPECTED_SEAL("~Custom3~")
}
