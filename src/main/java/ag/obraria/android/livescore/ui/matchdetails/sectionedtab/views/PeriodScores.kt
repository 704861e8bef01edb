/*
 * Draws a match's scores for each half as two side-by-side tiles. PeriodScores takes a
 * HalftimeScores value and lays out one PeriodScore tile for the first half and one for the
 * second. Each tile shows a title label, the score text and a bottom rule. The colours of all
 * three depend only on whether that half's score is null.
 */
package ag.obraria.android.livescore.ui.matchdetails.sectionedtab.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ag.obraria.android.livescore.mvvm.models.matchdetails.HalftimeScores
import ag.obraria.android.livescore.ui.SubtitleText
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.SportColors
import ag.obraria.android.livescore.ui.common.TextSizes
import ag.obraria.android.livescore.ui.theme.AppTheme

/**
 * A null score means the period has no result yet. The title background, title text colour, score
 * colour and divider colour all switch on that one null check. The caller's modifier alone sets
 * the Box's size.
 */
@Composable
fun PeriodScore(modifier: Modifier, title: String, score: String?) {
    val primaryBlue = SportColors.nightBlue
    val white = Color.White
    val primaryOrange = AppTheme.colors.highlight
    val backgroundGray = SportColors.lightGray
    // Used only when a score is present; a missing score falls back to backgroundGray.
    val scoreCol = AppTheme.colors.scoreText

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Box stacks its children, so this row and the divider below share the same area. The row
        // is vertically centred and the divider is pinned to the bottom.
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SubtitleText(
                text = title,
                modifier = Modifier
                    .background(if (score != null) primaryOrange else backgroundGray)
                    .padding(
                        start = 5.dp,
                        top = 8.dp,
                        end = 5.dp,
                        bottom = 6.dp
                    ),
                color = if (score != null) primaryBlue else white,
                textSize = TextSizes.itemsTitle
            )
            // Keeps an 8dp gap between the coloured label and the score text.
            Spacer(Modifier.width(8.dp))

            // Placeholder while the period has no score yet
            SubtitleText(
                text = score ?: "- : -",
                modifier = Modifier.wrapContentSize(),
                color = if (score != null) scoreCol else backgroundGray,
                textSize = TextSizes.mainTitle
            )
        }

        // A Material3 HorizontalDivider fills the available width by default, so the rule spans
        // the whole tile.
        HorizontalDivider(
            modifier = Modifier.align(Alignment.BottomStart),
            thickness = 2.dp,
            color = if (score != null) primaryOrange else backgroundGray
        )
    }
}

@Composable
fun PeriodScores(halftimeScores: HalftimeScores) {
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                start = Dimen.imagePadding,
                top = Dimen.larger,
                end = Dimen.imagePadding,
                bottom = Dimen.headerFooterPading
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both tiles use weight(1f), so they split the width left over after the 5dp spacer
        // equally.
        PeriodScore(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            title = "HZ1",
            score = halftimeScores.firstHalf
        )
        Spacer(Modifier.width(5.dp))
        PeriodScore(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            title = "HZ2",
            score = halftimeScores.secondHalf
        )
    }
}
