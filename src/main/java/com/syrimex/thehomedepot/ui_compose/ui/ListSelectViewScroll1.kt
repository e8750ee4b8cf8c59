/*
 * Suspending helper that jumps the lazy list to the given item index without animation.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToSelected1(listState: LazyListState, index: Int)
{
  listState.scrollToItem(index)
}
