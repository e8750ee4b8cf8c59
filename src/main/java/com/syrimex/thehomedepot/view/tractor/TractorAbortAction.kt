/*
 * Wraps the activity's abort call as a no-argument function value.
 */
package com.syrimex.thehomedepot.view.tractor

class TractorAbortAction(val activity: TractorActivity) : Function0<Unit> {
    override fun invoke() { activity.abort() }
}
