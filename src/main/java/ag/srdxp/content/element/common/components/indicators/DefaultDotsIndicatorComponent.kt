/*
 * Draws a scrollable row of round page dots, one per item, filling the dot at currentIndex with
 * the selected color and the others with the unselected one, both taken from the dark or light
 * palette. The first and last visible indices, read from the row's layout info, feed two helpers.
 * calculateSize shrinks the leading dots once the row has scrolled. ScrollToPosition moves the row
 * when the selection reaches an edge of the visible range.
 */
package ag.srdxp.content.element.common.components.indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun DefaultDotsIndicatorComponent(
    count: Int,
    currentIndex: Int,
) {
    val indicatorColors: SRDxpIndicatorColors = when (isSystemInDarkTheme()) {
        true -> DefaultDarkIndicatorColors()

        false -> DefaultLightIndicatorColors()
    }
    val listState = rememberLazyListState()
    // The list state's visible items are wrapped in remembered derived state, so the content below
    // reads them and composes again when scrolling changes which dots are visible.
    val visibleItems = remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo } }

    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyRow(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .absolutePadding(
                    left = 0.dp,
                    top = 15.dp,
                    right = 0.dp,
                    bottom = 0.dp
                ),
            state = listState,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            userScrollEnabled = true,
        ) {
            // Both indices fall back to 0 before the first layout pass. On that pass every dot is
            // 8.dp, and any nonzero selection counts as at or past the last visible index.
            val firstVisibleIndex = visibleItems.value.firstOrNull()?.index ?: 0
            val lastVisibleIndex = visibleItems.value.lastOrNull()?.index ?: 0
            items(count = count) { index ->
                if (index == currentIndex) {
                    Box(
                        modifier = Modifier
                            .size(
                                size = calculateSize(
                                    firstVisibleIndex,
                                    lastVisibleIndex,
                                    count,
                                    index
                                )
                            )
                            .clip(CircleShape)
                            .background(indicatorColors.indicatorSelected)
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .size(
                                size = calculateSize(
                                    firstVisibleIndex,
                                    lastVisibleIndex,
                                    count,
                                    index
                                )
                            )
                            .clip(CircleShape)
                            .background(indicatorColors.indicatorUnselected)
                    )
                }
                // The spacer's 2.dp padding on each side puts 4.dp between neighbouring dots, and
                // the last dot has none after it.
                if (index != count - 1) {
                    Spacer(
                        modifier = Modifier.padding(
                            horizontal = 2.dp
                        )
                    )
                }
                // This runs inside each item, so every composed dot performs the same edge check
                // against the shared list state.
                ScrollToPosition(
                    selectedPosition = currentIndex,
                    listState = listState,
                    firstVisibleIndex = firstVisibleIndex,
                    lastVisibleIndex = lastVisibleIndex
                )
            }
        }
    }
}

/**
 * Shows five dots with the third one selected.
 */
@Preview
@Composable
fun DotsIndicatorComponentPreview() {
    DefaultDotsIndicatorComponent(
        count = 5,
        currentIndex = 2
    )
}

// Shifts the visible window of dots by two when the selection reaches its end or leaves its start.
@Composable
private fun ScrollToPosition(
    selectedPosition: Int,
    lastVisibleIndex: Int,
    listState: LazyListState,
    firstVisibleIndex: Int
) {
    // Example: with dots 0 to 4 visible and selection 4, the row scrolls so that item 2 comes
    // first, with an offset of 18 pixels. Keyed on Unit, the effect launches once when this branch
    // enters composition and does not launch again while the branch stays.
    if (selectedPosition >= lastVisibleIndex && selectedPosition != 0) {
        LaunchedEffect(Unit) {
            listState.scrollToItem(firstVisibleIndex + 2, 18)
        }
    } else if (selectedPosition != 0 && selectedPosition < firstVisibleIndex && firstVisibleIndex > 1) {
        // Example: with dots 2 to 6 visible and selection 1, the row scrolls back to item 0. When
        // the first visible index is 0 or 1, it does not scroll back.
        LaunchedEffect(Unit) {
            listState.scrollToItem(firstVisibleIndex - 2, 18)
        }
    }
}

// The first two visible dots shrink when the list is scrolled and more dots follow.
fun calculateSize(
    firstVisibleIndex: Int,
    lastVisibleIndex: Int,
    count: Int,
    index: Int,
): Dp {
    // Example: with first visible 3, last visible 7 and 10 dots, index 3 gets 4.dp, index 4 gets
    // 6.dp and all other dots 8.dp. With first visible 0, every dot is 8.dp.
    return when {
        (index == firstVisibleIndex) && (count > lastVisibleIndex) && (firstVisibleIndex != 0) -> 4.dp
        (index == firstVisibleIndex + 1) && (count > lastVisibleIndex) && (firstVisibleIndex != 0) -> 6.dp
        else -> 8.dp
    }
}
