/*
 * Fades a scrollbar in and out over a lazy list. Each draw pass paints the content first, then a
 * bar at the right edge placed and sized from the visible item indexes.
 */
package com.syrimex.thehomedepot.ui_compose.extensions

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrimex.thehomedepot.ui_compose.theme.grayDark

/**
 * Draws a thin scrollbar at the end of a LazyColumn while it scrolls, sized to the visible share
 * of its items.
 */
fun Modifier.simpleVerticalScrollbar(state: LazyListState, width: Dp = 8.dp): Modifier = composed {
    val targetAlpha = if (state.isScrollInProgress) 1f else 0f
    // Fades in over 150 ms when scrolling starts and out over 500 ms after it stops. The bar keeps
    // drawing while alpha is above zero.
    val duration = if (state.isScrollInProgress) 150 else 500
    val alpha by animateFloatAsState(targetValue = targetAlpha, animationSpec = tween(durationMillis = duration))

    drawWithContent {
        drawContent()
        val firstVisibleElementIndex = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index
        val needDrawScrollbar = state.isScrollInProgress || alpha > 0.0f
        if (needDrawScrollbar && firstVisibleElementIndex != null) {
            // Rows are treated as equal height: 800 px and 40 items give 20 px each, so first
            // visible index 10 with 8 rows shown draws the bar from 200 px, 160 px tall. An empty
            // list has no visible item and skips this block.
            val elementHeight = this.size.height / state.layoutInfo.totalItemsCount
            val scrollbarOffsetY = firstVisibleElementIndex * elementHeight
            val scrollbarHeight = state.layoutInfo.visibleItemsInfo.size * elementHeight
            drawRect(
                color = grayDark,
                topLeft = Offset(this.size.width - width.toPx(), scrollbarOffsetY),
                size = Size(width.toPx(), scrollbarHeight),
                alpha = alpha
            )
        }
    }
}
