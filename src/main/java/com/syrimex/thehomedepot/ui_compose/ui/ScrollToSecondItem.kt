package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

// Coroutine body that scrolls the list to its second item.
internal fun scrollToSecondItem(listState: LazyListState): suspend CoroutineScope.() -> Unit = {
    listState.scrollToItem(1)
}
