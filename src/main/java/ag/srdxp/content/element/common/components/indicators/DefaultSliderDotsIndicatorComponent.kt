/*
 * Draws a row of page dots for a slider and shows the dot at currentItem in the theme's selected
 * colour. The LazyRow is exactly as wide as indicatorCount dots plus their gaps, so with more
 * items only a window of dots shows. User scrolling is off, and the window moves only through an
 * animated scroll whenever currentItem changes. Unselected dots near the window's edges are drawn
 * at 60% scale, and each dot passes its index to onClick when a callback is given.
 */
package ag.srdxp.content.element.common.components.indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun DefaultSliderDotsIndicatorComponent(
    modifier: Modifier = Modifier,
    itemCount: Int,
    currentItem: Int,
    indicatorCount: Int = 9,
    indicatorSize: Dp = 11.dp,
    indicatorShape: Shape = CircleShape,
    spacing: Dp = 5.dp,
    onClick: ((index: Int) -> Unit)? = null,
) {
    val colors =
        if (isSystemInDarkTheme()) DefaultDarkIndicatorColors() else DefaultLightIndicatorColors()
    val state = rememberLazyListState()
    val maxWidth = indicatorSize * indicatorCount
    // Gives room for exactly indicatorCount dots and their gaps; with the defaults this is 9 ×
    // 11dp + 8 × 5dp = 139dp.
    val maxWidthWithSpacing = maxWidth + (spacing * (indicatorCount - 1))

    val widthInPx = with(LocalDensity.current) { indicatorSize.toPx() }

    // Scrolls so that the current dot sits in the middle of the viewport
    LaunchedEffect(currentItem) {
        // A negative offset moves the item away from the viewport start; with a 139px viewport and
        // 11px dots it is 5.5 − 69.5 = −64, which puts the dot's centre at 69.5px.
        state.animateScrollToItem(
            index = currentItem,
            scrollOffset = (widthInPx / 2 - state.layoutInfo.viewportSize.width / 2).toInt(),
        )
    }

    // This box fills the width and centres the fixed-width row; the caller's modifier goes to the
    // row, not to this box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp),
        contentAlignment = Alignment.Center,
    ) {
        LazyRow(
            modifier = modifier.width(maxWidthWithSpacing),
            state = state,
            contentPadding = PaddingValues(vertical = spacing),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            userScrollEnabled = false,
        ) {
            items(itemCount) { index ->
                val isSelected = index == currentItem

                // With indicatorCount 9 (half is 4), while currentItem is below 4 the window
                // starts at index 0, so index 8 and beyond shrink.
                val scaleFirst = currentItem < (indicatorCount / 2) &&
                        index >= indicatorCount - 1

                // From currentItem 4 on, dots from currentItem + 4 to itemCount − 3 shrink; with
                // 20 items and currentItem 6, that is indices 10 to 17.
                val scaleMiddle = currentItem >= (indicatorCount / 2) &&
                        index >= (currentItem + (indicatorCount / 2)) &&
                        index <= ((itemCount - (indicatorCount / 2)) + 1)

                // Dots at or before currentItem − 4 shrink while they are below itemCount − 8;
                // with 20 items and currentItem 6, that is indices 0 to 2.
                val scaleLast = index <= (currentItem - (indicatorCount / 2)) &&
                        currentItem > (indicatorCount / 2) &&
                        index < (itemCount - indicatorCount + 1)

                // Unselected dots at the edges of the visible window are shrunk
                val scale = if (!isSelected && (scaleLast || scaleFirst || scaleMiddle)) {
                    0.6f
                } else {
                    1f
                }

                // graphicsLayer scales only the drawing, so a shrunk dot keeps its full layout
                // size and the gaps stay even.
                val modifierDot = Modifier
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                    }
                    .clip(indicatorShape)
                    .size(indicatorSize)
                    .background(
                        color = if (isSelected) {
                            colors.indicatorSelected
                        } else {
                            colors.indicatorUnselected
                        },
                        shape = indicatorShape,
                    )
                    .then(
                        if (onClick != null) {
                            Modifier.clickable {
                                onClick(index)
                            }
                        } else {
                            Modifier
                        },
                    )

                Box(
                    modifier = modifierDot,
                )
            }
        }
    }
}
