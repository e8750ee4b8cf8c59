/*
 * Adapts an Int click callback so that a chosen dock row index goes to activity.selectOptionDock.
 */
package com.syrimex.thehomedepot.view.audit


class DockOptionSelector(private val activity: AuditActivity) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        activity.selectOptionDock(index)
    }
}
