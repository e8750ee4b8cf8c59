/*
 * Function object that forwards each invocation to the supplied no-appointment click callback.
 */
package com.syrimex.thehomedepot.ui_compose.ui

class ClickNoAppointmentAction(private val clickNoAppointment: () -> Unit): () -> Unit {

    override fun invoke() {
        clickNoAppointment()
    }
}
