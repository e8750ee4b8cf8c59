package com.syrimex.thehomedepot.ui_compose.ui

/**
 * Function object that calls clickUser once per invoke. Each call forwards straight to
 * clickUser; no state is kept between calls.
 */
class ClickUserAction(private val clickUser: () -> Unit): () -> Unit {
    override fun invoke() {
        clickUser.invoke()
    }
}
