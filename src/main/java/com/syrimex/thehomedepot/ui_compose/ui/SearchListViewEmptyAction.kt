/*
 * Defines a callback that does nothing when it is invoked.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private val searchListViewEmptyAction: () -> Unit = {
}
