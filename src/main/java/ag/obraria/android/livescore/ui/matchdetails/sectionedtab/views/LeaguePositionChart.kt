/*
 * Draws a match-details panel comparing two teams' league standings: a header with logos, current
 * ranks and the round counter; a canvas chart of each team's position per round; and a row of
 * recent-result tiles per team. LeaguePositionChart reads the theme colours once and passes them
 * to the header and chart, so both teams keep the same colours in every part. PositionChart maps
 * each (round, position) pair onto the canvas and hands drawing to private DrawScope helpers.
 * Those helpers run in a fixed order, so later layers paint over earlier ones.
 */
package ag.obraria.android.livescore.ui.matchdetails.sectionedtab.views

import ag.obraria.android.livescore.ui.matchdetails.sectionedtab.views.TabLabelKt.concatWithInt

import ag.obraria.android.livescore.mvvm.models.matchdetails.TeamsPositionsData
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.NormalLabelText
import ag.obraria.android.livescore.ui.SimpleUrlImage
import ag.obraria.android.livescore.ui.common.SportColors
import ag.obraria.android.livescore.ui.common.TextSizes
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.obraria.android.livescore.ui.theme.HblFonts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Puts the home tiles at the start and the away tiles at the end; the weighted Spacer takes all
 * leftover row width between them.
 */
@Composable
fun LastGamesResults(homeScores: List<Int>, awayScores: List<Int>) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.padding(top = 10.dp)
    ) {
        TeamGameResults(homeScores)
        Spacer(modifier = Modifier.weight(1f))
        TeamGameResults(awayScores)
    }
}

/**
 * Stacks header, chart and recent results in one padded column, all fed from the same
 * TeamsPositionsData.
 */
@Composable
fun LeaguePositionChart(
    data: TeamsPositionsData
) {

    val primaryColor = AppTheme.colors.primary
    val secondaryColor = AppTheme.colors.secondary
    // A single grey shared by the round counter, the relegation zone and the chart's start line.
    val lightGrey = Color(0xFFBFBFBF)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .wrapContentHeight()
    ) {
        LeaguePositionHeader(
            data = data,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            lightGrey = lightGrey
        )

        PositionChart(
            homeRoundsAndPositions = data.homeRoundsAndPositions,
            awayRoundsAndPositions = data.awayRoundsAndPositions,
            maxRounds = data.maxRounds,
            maxPositions = data.maxPositions,
            standsRulesSize = data.promotionAndRelegationSize,
            lightGrey = lightGrey,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor
        )

        LastGamesResults(
            homeScores = data.homeLastFiveResults,
            awayScores = data.awayLastFiveResults
        )
    }
}

/**
 * Lays out home logo and rank badge, a weighted centre row, then away badge and logo in mirrored
 * order, so the centre row absorbs all spare width and the round counter stays centred between the
 * badges.
 */
@Composable
fun LeaguePositionHeader(
    data: TeamsPositionsData,
    primaryColor: Color,
    secondaryColor: Color,
    lightGrey: Color
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 15.dp)
    ) {
        SimpleUrlImage(
            data.homeLogo, modifier = Modifier.size(25.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
        // Home badge uses white text on primary, while the away badge below uses primary text on
        // secondary, matching each team's line colour in the chart.
        ItemsTitleText(
            text = concatWithInt("#", data.homeCurrentPosition),
            textColor = Color.White,
            modifier = Modifier
                .background(primaryColor)
                .wrapContentSize()
                .padding(horizontal = 10.dp, vertical = 4.dp),
            isUpperCase = true,
            fontSize = TextSizes.title
        )
        Row(

            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .background(Color.Transparent)
                .wrapContentHeight()
                .weight(1f)
        ) {
            NormalLabelText(
                text = data.currentRound,
                textColor = primaryColor,
                textAlign = TextAlign.Center,
                modifier = Modifier.wrapContentSize(),
                isUpperCase = true,
                fontSize = 16.sp
            )
            NormalLabelText(
                text = " / ",
                textColor = lightGrey,
                textAlign = TextAlign.Center,
                modifier = Modifier.wrapContentSize(),
                isUpperCase = true,
                fontSize = 16.sp
            )
            NormalLabelText(
                text = data.maxRounds.toString(),
                textColor = lightGrey,
                textAlign = TextAlign.Center,
                modifier = Modifier.wrapContentSize(),
                isUpperCase = true,
                fontSize = 16.sp
            )
        }

        ItemsTitleText(
            text = concatWithInt("#", data.awayCurrentPosition),
            textColor = primaryColor,
            modifier = Modifier
                .background(secondaryColor)
                .wrapContentSize()
                .padding(horizontal = 10.dp, vertical = 4.dp),
            isUpperCase = true,
            fontSize = TextSizes.title
        )
        Spacer(modifier = Modifier.width(6.dp))
        SimpleUrlImage(
            data.awayLogo, modifier = Modifier.size(25.dp)
        )
    }
}

/**
 * standsRulesSize.first is the number of rows shaded as the top zone and .second the number shaded
 * as the bottom zone; positions are 1-based, with 1 drawn at the top.
 */
@Composable
fun PositionChart(
    homeRoundsAndPositions: List<Pair<Int, Int>>,
    awayRoundsAndPositions: List<Pair<Int, Int>>,
    maxRounds: Int,
    maxPositions: Int,
    standsRulesSize: Pair<Int, Int>,
    lightGrey: Color,
    primaryColor: Color,
    secondaryColor: Color
) {
    Canvas(modifier = Modifier
        .fillMaxWidth()
        .height(110.dp)) {

        val width = size.width
        val height = size.height

        // 30px is left free on the left for the solid zone markers and the start line; rounds are
        // laid out to the right of it.
        val chartStartPoint = 30f
        // The 20px reserved here is split 10 above and 10 below: a position p is drawn at y = (p -
        // 1) * rowHeight + 10, so p = 1 lands at 10 and p = maxPositions lands at chartHeight + 10
        // = height - 10.
        val chartHeight = height - 20f
        val chartWidth = width - 30f
        // maxPositions - 1 gaps span chartHeight, e.g. height 300 and 15 positions give 280 / 14 =
        // 20px per row.
        val chartRowHeight = chartHeight / (maxPositions - 1)
        // Round r is drawn at r * columnWidth + 30, so round 0 sits on the start line and round
        // maxRounds reaches the right edge.
        val chartColumnWidth = chartWidth / maxRounds

        // Promotion zone at the top, relegation zone at the bottom
        promotionRect(
            scope = this,
            color = secondaryColor,
            chartLeft = chartStartPoint,
            chartWidth = width,
            rowHeight = chartRowHeight,
            count = standsRulesSize.first
        )
        // Example with height 300, rowHeight 20 and count 3: the band covers y 240 to 300, holding
        // positions 13 (y 250), 14 and 15 while position 12 (y 230) stays outside.
        relegationRect(
            scope = this,
            color = lightGrey,
            chartLeft = chartStartPoint,
            chartWidth = width,
            rowHeight = chartRowHeight,
            count = standsRulesSize.second,
            chartHeight = height
        )
        startLine(
            scope = this,
            color = lightGrey,
            chartLeft = chartStartPoint,
            chartHeight = height
        )
        // Home is drawn before away, so where the two lines cross or overlap the away line and its
        // points sit on top.
        teamChart(
            scope = this,
            list = homeRoundsAndPositions,
            chartLeft = chartStartPoint,
            columnWidth = chartColumnWidth,
            rowHeight = chartRowHeight,
            color = primaryColor
        )
        teamChart(
            scope = this,
            list = awayRoundsAndPositions,
            chartLeft = chartStartPoint,
            columnWidth = chartColumnWidth,
            rowHeight = chartRowHeight,
            color = secondaryColor
        )
    }
}

@Composable
fun TeamGameResults(scores: List<Int>) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.wrapContentSize()
    ) {
        // Adds a 6dp gap only between tiles, not after the last; an empty list yields an empty
        // row.
        scores.forEachIndexed { index, score ->
            TeamResultItem(score)
            if (index < scores.size - 1) Spacer(modifier = Modifier.width(6.dp))
        }
    }
}

@Composable
fun TeamResultItem(score: Int) {

    // Only the sign of score matters: positive gives "S" on nightBlue, negative "V" on a
    // translucent grey, zero "U" on the same grey fully opaque.
    val result = when {
        score > 0 -> Pair("S", SportColors.nightBlue)
        score < 0 -> Pair("V", Color(0x66848895))
        else -> Pair("U", Color(0xFF848895))
    }
    Box(
        modifier = Modifier
            .size(22.dp)
            .background(result.second),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = result.first,
            modifier = Modifier.wrapContentSize().align(Alignment.Center),
            color = Color.White,
            fontSize = 13.sp,
            fontFamily = HblFonts.sofiaSansExtraBold
        )
    }
}

/**
 * Paints a solid marker in the left margin, ending 7px before the start line, plus a 20% alpha
 * band across the chart. With count 2 and rowHeight 20 both span y 0 to 40, covering positions 1
 * (y 10) and 2 (y 30).
 */
private fun promotionRect(
    scope: DrawScope,
    color: Color,
    chartLeft: Float,
    chartWidth: Float,
    rowHeight: Float,
    count: Int
) {
    val rectHeight = count * rowHeight
    scope.drawRect(
        color = color,
        topLeft = Offset.Zero,
        size = Size(chartLeft - 7, rectHeight)
    )
    scope.drawRect(
        color = color.copy(alpha = .2f),
        topLeft = Offset(chartLeft, 0f),
        size = Size(chartWidth - chartLeft, rectHeight)
    )
}

/**
 * Mirrors promotionRect at the bottom, measuring count rows up from chartHeight; the band uses 40%
 * alpha instead of 20%.
 */
private fun relegationRect(
    scope: DrawScope,
    color: Color,
    chartLeft: Float,
    chartWidth: Float,
    rowHeight: Float,
    count: Int,
    chartHeight: Float
) {
    val rectHeight = rowHeight * count
    scope.drawRect(
        color = color,
        topLeft = Offset(0f, chartHeight - rectHeight),
        size = Size(chartLeft - 7, rectHeight)
    )
    scope.drawRect(
        color = color.copy(alpha = .4f),
        topLeft = Offset(chartLeft, chartHeight - rectHeight),
        size = Size(chartWidth - chartLeft, rectHeight)
    )
}

private fun startLine(
    scope: DrawScope,
    color: Color,
    chartLeft: Float,
    chartHeight: Float
) {
    scope.drawLine(
        color = color,
        start = Offset(chartLeft, 0f),
        end = Offset(chartLeft, chartHeight),
        strokeWidth = 3f
    )
}

/**
 * Builds one continuous path through every pair in list order, then draws a marker at each point
 * whose round is not 0. Callers must supply pairs already sorted by round for the line to read
 * left to right.
 */
private fun teamChart(
    scope: DrawScope,
    list: List<Pair<Int, Int>>,
    chartLeft: Float,
    columnWidth: Float,
    rowHeight: Float,
    color: Color
) {
    // Vertical margin matching the 10px half of the 20px that PositionChart reserves.
    val offset = 10f
    val pointSize = 6f
    val pointSizeInner = pointSize - 1f
    val path = Path()

    list.forEach {
        val columnStart = it.first * columnWidth + chartLeft
        val rowStart = it.second * rowHeight - rowHeight + offset
        // The first point only starts the path; each later point extends it with a straight
        // segment.
        if (path.isEmpty) {
            path.moveTo(columnStart, rowStart)
        } else {
            path.lineTo(columnStart, rowStart)
        }
    }

    scope.drawPath(
        path = path,
        color = color,
        style = Stroke(width = 3f)
    )

    // Points are hollow except the last one, which is filled
    list.forEachIndexed { index, pair ->
        if (pair.first != 0) {
            val positionX = pair.first * columnWidth + chartLeft
            val positionY = pair.second * rowHeight - rowHeight + offset
            scope.drawCircle(
                color = color,
                radius = pointSize,
                center = Offset(positionX, positionY)
            )
            // Painting a radius 5 circle over the radius 6 one leaves a 1px coloured ring with a
            // white centre; only the entry at list.lastIndex is refilled in the team colour, so if
            // that entry has round 0 no filled marker appears.
            scope.drawCircle(
                color = if (list.lastIndex == index) color else Color.White,
                radius = pointSizeInner,
                center = Offset(positionX, positionY)
            )
        }
    }
}
