/*
 * Adapts an Int click callback so that a chosen yard row index goes to activity.selectOption.
 */
package com.syrimex.thehomedepot.view.audit


class YardOptionSelector(private val activity: AuditActivity) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        activity.selectOption(index)
    }
}
