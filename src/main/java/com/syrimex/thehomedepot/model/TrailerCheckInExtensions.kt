/*
 * Turns a trailer check-in into a Driver, with an empty string and false filling its last two
 * arguments.
 */
package com.syrimex.thehomedepot.model

import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import com.syrimex.thehomedepot.model.entities.Driver

fun TrailerCheckIn.asDriver(): Driver {
    return Driver(firstName, lastName, this.driverID, state, "", false)
}
