/*
 * Singleton no-argument action that returns immediately without doing anything.
 */
package com.syrimex.thehomedepot.ui_compose.ui

object ServerSettingNoOpAction : () -> Unit {
    override fun invoke() {}
}
