/*
 * Title-and-text ModelList entry; both default to empty and are exposed as txt1 and txt2.
 */
package com.syrimex.thehomedepot.model.entities

data class AuditTrailer(
        var title: String = "",
        var text: String = ""
    ): ModelList {
    override val txt1: String
        get() = title
    override val txt2: String
        get() = text
}
