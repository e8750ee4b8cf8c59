package com.syrimex.thehomedepot.ui_compose.ui

/**
 * Function object that calls clickUser once per invoke.
 */
private class ClickUserAction(private val clickUser: () -> Unit): () -> Unit{
    override fun invoke() {
       clickUser()
    }
}
