package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * Pages the list back by half the visible rows, stopping at the first item.
 */
suspend fun LazyListState.scrollUp() {
    val first = layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
    scrollToItem((first - layoutInfo.visibleItemsInfo.size / 2).coerceAtLeast(0))
}

/**
 * Pages the list forward by half the visible rows, stopping at the last item.
 */
suspend fun LazyListState.scrollDown() {
    val last = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
    scrollToItem((last + layoutInfo.visibleItemsInfo.size / 2).coerceAtMost((layoutInfo.totalItemsCount - 1).coerceAtLeast(0)))
}
