package ag.obraria.android.livescore.ui.statistics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Customizable composable, which combines values from different provided lambdas and displays a cumulative progress indicator.
 *
 * @param progress A float value in [0, 1] range to show a progress indicator,
 * @param scores A pair of score values. When both scores are zero, [zeroColor] is used for the empty progress indicator.
 * @param topColor Background color for top part of the progress indicator.
 * @param bottomColor Background color for bottom part of the progress indicator. This also serves as the background color when there is no progress and the scores are not zero.
 * @param zeroColor Background color to be applied when both scores are zero (voided base data)
 * @param spacing Spacing between top and bottom parts.
 * @param reversed Shows progress in reverse mode when toggled on.
 * @param topContent Sub-composable to be shown in top section to display a value.
 * @param bottomContent Sub-composable to be shown in bottom section to display a value.
 */
@Composable
fun StatisticProgressIndicator(
    modifier: Modifier = Modifier,
    progress: () -> Float,
    scores: () -> Pair<String, String> = remember { { "" to "" } },
    topColor: Color = Color.Unspecified,
    bottomColor: Color = Color.Unspecified,
    zeroColor: Color = Color.Unspecified,
    spacing: Dp = 0.dp,
    cornerRadius: Dp = 0.dp,
    reversed: Boolean = false,
    topContent: (@Composable () -> Unit)? = { },
    bottomContent: (@Composable () -> Unit)? = { },
) {
    // Clamping keeps both weights in [0, 1], so 1.3 becomes 1 and the bottom weight becomes 0. NaN
    // passes through coerceIn unchanged.
    val innerProgress = remember(progress) { { progress().coerceIn(0f, 1f) } }

    // Calculate weight by setting it in dependence of 'reversed' parameter.
    val topWeight = if (reversed) (1f - innerProgress()) else innerProgress()
    // The weights always sum to 1. For progress 0.25 with reversed off, top gets 0.25 and bottom
    // gets 0.75.
    val bottomWeight = if (!reversed) (1f - innerProgress()) else innerProgress()

    // The negated form also sends NaN here, because NaN > 0f is false.
    if (!(innerProgress() > 0f)) {
        // Draw spacing, all data are missing.
        Spacer(
            modifier = modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(cornerRadius))
                .background(if (isZeroScores(scores())) zeroColor else bottomColor),
        )
    } else {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(cornerRadius)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only parts with a non-zero weight are drawn.
            if (topWeight > 0f) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(topWeight)
                        .padding(end = spacing / 2)
                        .background(topColor),
                    contentAlignment = Alignment.TopStart,
                ) {
                    topContent?.invoke()
                }
            }
            // Compose's weight() rejects values that are not positive, so a part with weight 0 has
            // to be skipped rather than drawn.
            if (bottomWeight > 0f) {
                // Padding comes before background, so each half of the spacing stays unpainted. A
                // single drawn part still keeps its half.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(bottomWeight)
                        .padding(start = spacing / 2)
                        .background(bottomColor),
                    contentAlignment = Alignment.TopStart,
                ) {
                    bottomContent?.invoke()
                }
            }
        }
    }
}

/**
 * These are exact string matches, so "0%" or " 0" does not count as zero.
 */
fun isZeroScores(scores: Pair<String, String>): Boolean =
    (scores.first.isEmpty() && scores.second.isEmpty()) ||
        (scores.first == "0" && scores.second == "0") ||
        (scores.first == "0 %" && scores.second == "0 %")
