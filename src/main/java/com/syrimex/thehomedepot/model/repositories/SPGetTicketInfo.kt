/*
 * Ticket record of country, license, ticket number, trailerOut and an error message.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPGetTicketInfo (
    val country: String,
    val license: String,
    val ticketNumber: String,
    val trailerOut: String,
    val errorMessage: String
)
