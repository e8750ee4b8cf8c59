package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

// Coroutine body that scrolls the list back to its first item.
internal fun scrollToFirstItem(listState: LazyListState): suspend CoroutineScope.() -> Unit = {
    listState.scrollToItem(0)
}
