/*
 * Scrolls a LazyListState to the index held in a shared Ref.IntRef, reading that index only when
 * the scroll runs.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ScrollToItemFirst(
    private val listState: LazyListState,
    private val index: Ref.IntRef
){
    suspend fun CoroutineScope.scrollToIndex(){
        // scrollToItem suspends, so this must run in a coroutine; it jumps straight to the item
        // without animation.
        listState.scrollToItem(index.element)
    }
}
