/*
 * Carries one reassignable integer error code, compared and copied by that value alone.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPPerformCheckDigit(var errorCode: Int)
