/*
 * Draws a score-difference chart for a match in Compose. A header row shows both team logos and
 * two badges holding the largest marked home lead and the largest marked away lead. When there is
 * data, a filled line chart and 0'/30'/60' axis labels follow below it. ScoreDifferenceTimeline
 * works out the badges, then passes the same item list and the two team colours to ScoreLineChart.
 * ScoreLineChart places each item by its seconds on a 3600-unit horizontal axis and by its
 * scoreDiff above or below a centre baseline. Each consecutive pair of items forms one segment, so
 * the list is expected in time order.
 */
package ag.obraria.android.livescore.ui.matchdetails.sectionedtab.views

import ag.obraria.android.livescore.ui.matchdetails.sectionedtab.views.TabLabelKt.concatWithInt
import androidx.compose.ui.text.font.FontWeight

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.absoluteValue
import ag.obraria.android.livescore.mvvm.models.matchdetails.ScoreDifferentItem
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.SimpleUrlImage
import ag.obraria.android.livescore.ui.common.TextSizes
import ag.obraria.android.livescore.ui.theme.AppTheme

/**
 * Builds the whole chart section: the header with logos and lead badges, then the chart and its
 * time labels, which are drawn only when the list is not empty.
 */
@Composable
fun ScoreDifferenceTimeline(
    scoreDiffItems: List<ScoreDifferentItem>,
    homeTeamLogo: String,
    awayTeamLogo: String
) {
    // Text style for the three time labels under the chart.
    val txtStyle = TextStyle(
        color = Color(0xFF777777),
        fontSize = 13.sp,
    )
    val homeScoreColor = AppTheme.colors.homeColor
    val awayScoreColor = AppTheme.colors.awayColor
    val chartGridColor = Color(0xFFBFBFBF)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .wrapContentHeight()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SimpleUrlImage(url = homeTeamLogo, modifier = Modifier.size(25.dp))
            Spacer(modifier = Modifier.width(6.dp))
            // Only items with markMax and a positive diff count as home leads. With none of them,
            // maxDiffHome falls back to 0 and the badge still shows.
            val filteredByScoreDiffHome = scoreDiffItems
                .filter { scoreDiff -> scoreDiff.markMax && scoreDiff.scoreDiff > 0 }
            val maxDiffHome = filteredByScoreDiffHome.maxOfOrNull { scoreTimeline -> scoreTimeline.scoreDiff } ?: 0
            ItemsTitleText(
                text = concatWithInt("+", maxDiffHome),
                modifier = Modifier
                    .background(homeScoreColor)
                    .wrapContentSize()
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                textColor = Color.White,
                fontWeight = FontWeight.Bold,
                textSize = TextSizes.badge
            )
            // This weighted spacer takes up the free width, which pushes the away badge and logo
            // to the right edge.
            Spacer(
                modifier = Modifier
                    .background(Color.Transparent)
                    .wrapContentHeight()
                    .weight(1f)
            )
            val filteredByScoreDiffAway = scoreDiffItems.filter { scoreDiff ->
                scoreDiff.markMax
                        && scoreDiff.scoreDiff < 0
            }
            // Away leads are negative diffs, so the smallest one is taken and made positive. For
            // example, marked diffs -1 and -3 give a badge of 3.
            val maxDiffAway = filteredByScoreDiffAway.minOfOrNull { scoreTimeline -> scoreTimeline.scoreDiff }?.absoluteValue
                ?: 0
            ItemsTitleText(
                text = concatWithInt("+", maxDiffAway),
                modifier = Modifier
                    .background(awayScoreColor)
                    .wrapContentSize()
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                textColor = Color.White,
                fontWeight = FontWeight.Bold,
                textSize = TextSizes.badge
            )

            Spacer(modifier = Modifier.width(6.dp))
            SimpleUrlImage(url = awayTeamLogo, modifier = Modifier.size(25.dp))

        }
        // The chart needs this guard because ScoreLineChart calls maxOf, which throws
        // NoSuchElementException on an empty list.
        if (scoreDiffItems.isNotEmpty()) {
            ScoreLineChart(
                scoreLists = scoreDiffItems,
                chartRedColor = homeScoreColor,
                chartBlueColor = awayScoreColor,
                chartGridColor = chartGridColor
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 5.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The labels sit at the start, centre and end of the row, lining up with the three
                // vertical grid lines that ScoreLineChart draws at zero, half and full width.
                Text(
                    text = "0'",
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = txtStyle
                )
                Text(
                    text = "30'",
                    modifier = Modifier.align(Alignment.Center),
                    style = txtStyle
                )
                Text(
                    text = "60'",
                    modifier = Modifier.align(Alignment.CenterEnd),
                    style = txtStyle
                )
            }
        }
    }
}

/**
 * Draws the grid first, then one filled curve segment per pair of consecutive items, with optional
 * ring markers at points whose markMax is set. chartRedColor is used for home-positive areas and
 * chartBlueColor for the rest.
 */
@Composable
fun ScoreLineChart(
    scoreLists: List<ScoreDifferentItem>,
    chartRedColor: Color,
    chartBlueColor: Color,
    chartGridColor: Color
) {
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(130.dp)
    ) {
        val canvasWidth = size.width
        val canvasHeight = size.height

        // The chart width covers 3600 time units
        val step = canvasWidth / 3600
        // The largest absolute diff sets one vertical scale shared by both directions.
        val maxScore = scoreLists.maxOf { abs(it.scoreDiff) }
        // The biggest lead reaches canvasHeight / 3.5 from the centre, cut to an Int. stepY uses
        // integer division, so a 350 px canvas gives 100, and with maxScore 4 that gives a stepY
        // of 25 px per goal.
        val calculatedHeight = (canvasHeight / 3.5).toInt()
        // When every diff is 0, stepY is 0, which avoids dividing by zero and leaves every point
        // on the centre line.
        val stepY = if (maxScore > 0) calculatedHeight / maxScore else 0

        val centerY = canvasHeight / 2

        // The centre line marks a score difference of zero, and every filled segment grows from
        // it.
        drawLine(
            color = chartGridColor,
            start = Offset(0f, centerY),
            end = Offset(canvasWidth, centerY),
            strokeWidth = 2f
        )
        val verticalRows = listOf(0f, canvasWidth / 2, canvasWidth)
        verticalRows.forEach { row ->
            drawLine(
                color = chartGridColor,
                start = Offset(row, 0f),
                end = Offset(row, canvasHeight),
                strokeWidth = 2f
            )
        }
        val path = Path()
        val baseLineY = centerY
        // The loop starts at 1 so it can pair each item with the one before it. A list with a
        // single item draws no segment and no marker.
        for (i in 1 until scoreLists.size) {
            val currentTimelineItem = scoreLists[i - 1]
            val markedCurrentPoint = currentTimelineItem.markMax
            val nextItem = scoreLists[i]
            val markedNextPoint = nextItem.markMax
            // x is seconds times step. For example, with a 720 px width the step is 0.2, so 1800
            // seconds lands at x = 360, on the middle grid line.
            val startX = currentTimelineItem.seconds * step
            val endX = nextItem.seconds * step
            // Screen y grows downward, so subtracting makes a positive diff rise above the
            // baseline and a negative one drop below it.
            val startY = baseLineY - currentTimelineItem.scoreDiff * stepY
            val endY = baseLineY - nextItem.scoreDiff * stepY
            val segmentWidth = endX - startX
            // One Path object is reused, so it is cleared here to hold only this segment's shape.
            path.reset()

            // The shape goes up from the baseline to the start point, along a cubic curve to the
            // end point, back down to the baseline, then closes. The control points sit at one
            // third and two thirds of the width, at the start and end heights, which gives the
            // curve flat tangents at both ends.
            path.moveTo(startX, baseLineY)
            path.lineTo(startX, startY)
            path.cubicTo(
                x1 = segmentWidth / 3 + startX,
                y1 = startY,
                x2 = segmentWidth * 2 / 3 + startX,
                y2 = endY,
                x3 = endX,
                y3 = endY
            )
            // The bottom edge reaches 0.8 px past endX, so the fill runs slightly into the next
            // segment's span.
            path.lineTo(endX + .8f, baseLineY)
            path.close()

            // Filling the shape
            val best =
                if (currentTimelineItem.scoreDiff > 0 || (currentTimelineItem.scoreDiff >= 0 && nextItem.scoreDiff > 0)) {
                    // The home colour is used when a segment starts above zero, or starts at zero
                    // and ends above it. For example, 0 → 2 is home and 0 → -1 is away, while 1 →
                    // -1 is home even though it crosses the baseline.
                    chartRedColor
                } else {
                    chartBlueColor
                }
            drawPath(
                path = path,
                color = best
            )
            // Every segment can mark its start point. The last segment also checks its end
            // point.
            if (i == scoreLists.lastIndex) {
                if (markedNextPoint) {
                    // The ring is stroked in the segment colour, then a white dot is filled inside
                    // it. Drawing them in this order keeps the dot on top.
                    drawCircle(
                        best,
                        7f,
                        center = Offset(endX, endY),
                        style = Stroke(width = 3f)
                    )
                    drawCircle(
                        Color.White,
                        4f,
                        center = Offset(endX, endY)
                    )
                }
            }
            // The start marker is drawn after this segment's fill, so it is not hidden under it.
            if (markedCurrentPoint) {
                drawCircle(
                    best,
                    7f,
                    center = Offset(startX, startY),
                    style = Stroke(width = 3f)
                )
                drawCircle(
                    Color.White,
                    4f,
                    center = Offset(startX, startY)
                )
            }
        }
    }
}
