package com.ixsafen.blazesdk.players.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.ranges.coerceIn

/**
 * Scrollbar thumb for a lazy list, sized and placed from an estimate that every item is as tall as
 * the first visible one.
 */
private class CustomScrollbar(
    private val listState: LazyListState,
    private val modifier: Modifier
) {
    @Composable
    fun AnimatedVisibilityScope.drawScrollbar() {
        val layoutInfo by remember { derivedStateOf { listState.layoutInfo } }

        val totalItemsCount = layoutInfo.totalItemsCount
        val visibleItemsCount = layoutInfo.visibleItemsInfo.size

        // Only shown when the list has items and not all of them are visible
        if (totalItemsCount > 0 && visibleItemsCount < totalItemsCount) {
            val viewportHeight = layoutInfo.viewportSize.height

            // We need an item size to calculate the total content height
            // Falls back to 1 when no item is visible
            val averageItemSize = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 1
            // Example: 20 items of 50 px give 1000 px; with a 300 px viewport the thumb ratio is
            // 0.3. The 0.1 floor keeps the thumb visible on very long lists.
            val totalContentHeight = totalItemsCount * averageItemSize

            // Calculate the scrollbar thumb height relative to the viewport
            val thumbHeightRatio = (viewportHeight.toFloat() / totalContentHeight).coerceIn(0.1f, 1f)

            // State for scrollbar track position
            val scrollbarTrackY by remember(totalContentHeight, viewportHeight, totalItemsCount) {
                derivedStateOf {
                    scrollFraction(listState, totalContentHeight, viewportHeight, totalItemsCount)
                }
            }

            // Visual implementation
            val scrollbarWidth = 4.dp
            val cornerRadius = 8.dp

            Box(
                modifier = modifier
                    .width(scrollbarWidth)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(Color.Transparent)
            ) {
                // The thumb starts at the top and moves down by (1 - ratio) * fraction * viewport,
                // so at fraction 1 its bottom meets the track end. Example: ratio 0.3, fraction
                // 0.5, viewport 300 px gives 105 px, converted to dp.
                Box(
                    modifier = Modifier
                        .width(scrollbarWidth)
                        .fillMaxHeight(thumbHeightRatio)
                        .offset(
                            y = with(LocalDensity.current) {
                                // Offset the thumb by the scrolled fraction of the space left beside it
                                val trackAvailableSpace = (1f - thumbHeightRatio) * scrollbarTrackY
                                (trackAvailableSpace * viewportHeight).toDp()
                            },
                        )
                        .clip(RoundedCornerShape(cornerRadius))
                        .background(ClosedCaptionsStyle.scrollbarColor)
                )
            }
        }
    }

    companion object {
        // Internal helper to find how far down the list we are
        private fun scrollFraction(
            state: LazyListState,
            contentHeight: Int,
            viewportHeight: Int,
            itemCount: Int,
        ): Float {
            val currentItem = state.firstVisibleItemIndex
            val currentOffset = state.firstVisibleItemScrollOffset

            // The total scrollable pixels
            val scrollableRange = contentHeight - viewportHeight

            // A range of zero or less means the content fits, which returns 0 and avoids dividing
            // by zero or a negative range.
            return if (scrollableRange > 0) {
                // Gives back the estimated item size exactly, since contentHeight is itemCount
                // times it; the caller calls this only with items present.
                val itemSize = contentHeight / itemCount
                // Example: item 4 scrolled 20 px, 50 px items, 700 px range gives 220 / 700 ≈
                // 0.31.
                val currentScrollPixels = (currentItem * itemSize) + currentOffset
                // Coerce between 0.0 and 1.0
                (currentScrollPixels.toFloat() / scrollableRange).coerceIn(0f, 1f)
            } else {
                0f
            }
        }
    }
}
