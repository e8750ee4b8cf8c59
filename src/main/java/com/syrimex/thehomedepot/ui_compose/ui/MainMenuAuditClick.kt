/*
 * Forwards each invocation unchanged to the stored clickAudit callback.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private class MainMenuAuditClick(
    private val clickAudit: () -> Unit
) : () -> Unit {
    override fun invoke() = clickAudit()
}
