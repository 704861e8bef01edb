/*
 * Renders a match's team statistics as a grid that does not scroll. Each cell shows a localized
 * label, a home-versus-away bar, optional sub-percentage bars and both teams' values in colored
 * boxes. MatchStatisticsItems sizes the grid from its row count and hands each entry to StatsItem,
 * keyed by its statsType. StatsItem reads only the MatchTeamsStatistic fields and the theme's team
 * colors, and leaves the bar drawing to StatisticProgressIndicator.
 */
package ag.obraria.android.livescore.ui.statistics

import obraria.android.R
import ag.obraria.android.livescore.mvvm.models.MatchTeamsStatistic
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.NormalLabelText
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.theme.AppTheme
import obraria.mobile.sdk.synergysports.model.common.StatisticType
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.ceil

/**
 * Shows the statistics in a grid of `columns` fixed columns, which expects at least one column.
 * The same `columns` value sets the row count used for the height, so the grid and its height stay
 * in step.
 */
@Composable
fun MatchStatisticsItems(
    modifier: Modifier = Modifier,
    list: List<MatchTeamsStatistic>?,
    columns: Int = 1,
) {
    // takeIf turns an empty list into null, so one null check covers both the null and the empty
    // case, and nothing at all is composed for them.
    val safeList = list.takeIf { !it.isNullOrEmpty() }
    // here we hide if the list is null or empty
    if (safeList != null) {
        // Each row gets 63 dp. For example, 5 items in 2 columns give ceil(2.5) = 3 rows, so 189
        // dp, and 20 more dp are added below for 209 dp in all.
        val gridPartHeight = 63
        // the grid does not scroll, so its height grows with the number of rows
        val heightPart = ceil(safeList.size.toDouble() / columns).toInt() * gridPartHeight

        // User scrolling is off and the height is fixed, so every row must fit inside heightPart
        // plus the 20 dp margin or the rows past it are not seen. A row that grows taller than 63
        // dp needs this budget raised.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = modifier
                .fillMaxWidth()
                .height(height = heightPart.dp + 20.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            userScrollEnabled = false,
        ) {
            // The keys come from statsType, and Compose lazy grids require keys to be unique, so a
            // list holding the same statsType twice fails at runtime.
            items(
                count = safeList.size,
                key = { safeList[it].statsType },
            ) {
                StatsItem(statItem = safeList.get(it))
            }
        }
    }
}

/**
 * Draws one statistic as a column: the label, the main bar, optional sub bars, a 2 dp gap, then a
 * row with the home value on the left and the away value on the right.
 */
@Composable
fun StatsItem(statItem: MatchTeamsStatistic) {
    // The home and away theme colors are read once here and reused for every bar and value box, so
    // the two sides are styled the same way throughout the item.
    val homeColor = AppTheme.colors.homeTeamColor
    val awayColor = AppTheme.colors.awayTeamColor
    // This fixed color is passed as zeroColor to every StatisticProgressIndicator in the item.
    val trackColor = Color(0xFFBFBFBF)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 6.dp,
                end = 6.dp,
                bottom = Dimen.boxPadding,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NormalLabelText(
            text = when (statItem.statsType) {
                StatisticType.FIELD_GOALS_SCORED -> stringResource(id = R.string.field_goals_scored)
                StatisticType.SEVEN_METRE_GOALS_SCORED -> stringResource(id = R.string.seven_metre_goals_scored)
                StatisticType.STEALS -> stringResource(id = R.string.steals)
                StatisticType.TECHNICAL_FAULTS -> stringResource(id = R.string.technical_faults)
                StatisticType.TWO_MINUTE_SUSPENSIONS -> stringResource(id = R.string.two_minute_suspensions)
                StatisticType.GOAL_KEEPER_SAVE_ACCURACY -> stringResource(id = R.string.goal_keeper_save_accuracy)
                StatisticType.SHOOTING_ACCURACY -> stringResource(id = R.string.shooting_accuracy)
                StatisticType.FAST_BREAK_GOALS_SCORED -> stringResource(id = R.string.fast_break_goals_scored)
                StatisticType.SHOOT_OUT_ATTEMPTS -> stringResource(id = R.string.shoot_out_attempts)
                StatisticType.WING_GOALS_SCORED -> stringResource(id = R.string.wing_goals_scored)
                StatisticType.PIVOT_GOALS_SCORED -> stringResource(id = R.string.pivot_goals_scored)
                StatisticType.NINE_METRE_GOALS_SCORED -> stringResource(id = R.string.nine_metre_goals_scored)
                StatisticType.BREAK_THROUGH_GOALS_SCORED -> stringResource(id = R.string.break_through_goals_scored)
                StatisticType.EMPTY_NET_GOALS_SCORED -> stringResource(id = R.string.empty_net_goals_scored)
                StatisticType.YELLOW_CARDS -> stringResource(id = R.string.yellow_cards)
                StatisticType.RED_CARDS -> stringResource(id = R.string.red_cards)
                StatisticType.BLUE_CARDS -> stringResource(id = R.string.blue_cards)
                else -> ""
            },
            modifier = Modifier.padding(bottom = Dimen.tiny),
        )
        // The main bar gets progressPercent together with the raw home and away values as a pair,
        // with the home color on top and the away color below. Both are passed as lambdas, so they
        // are read when the indicator asks for them.
        StatisticProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(5.dp),
            progress = { statItem.progressPercent },
            scores = { Pair(statItem.homeValue, statItem.awayValue) },
            topColor = homeColor,
            bottomColor = awayColor,
            zeroColor = trackColor,
            cornerRadius = 3.dp,
        )
        // the sub bars are only shown when at least one sub percentage is known
        if (statItem.progressSubAwayPercent != null || statItem.progressSubHomePercent != null) {
            // A 2 dp divider in Color.Unspecified works as vertical spacing between the main bar
            // and the sub bars.
            HorizontalDivider(
                thickness = 2.dp,
                color = Color.Unspecified,
            )
            // The outer bar reuses the main progressPercent and fills its top and bottom slots
            // with nested bars. A missing sub percentage falls back to 0f, so one side can show
            // while the other is null.
            StatisticProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp),
                progress = { statItem.progressPercent },
                zeroColor = trackColor,
                cornerRadius = 3.dp,
                topContent = {
                    StatisticProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp),
                        progress = { statItem.progressSubHomePercent ?: 0f },
                        topColor = homeColor.copy(alpha = 0.5f),
                        bottomColor = homeColor,
                        zeroColor = trackColor,
                        cornerRadius = 3.dp,
                    )
                },
                bottomContent = {
                    StatisticProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp),
                        progress = { statItem.progressSubAwayPercent ?: 0f },
                        topColor = awayColor,
                        bottomColor = awayColor.copy(alpha = 0.5f),
                        zeroColor = trackColor,
                        cornerRadius = 3.dp,
                        reversed = true,
                    )
                },
            )
        }
        // The same 2 dp spacing, kept whether or not the sub bars are shown, separates the bars
        // from the values row.
        HorizontalDivider(
            thickness = 2.dp,
            color = Color.Unspecified,
        )
        // The Box lets the home row align to CenterStart and the away row to CenterEnd within the
        // full width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The home value sits in white text on a box in the home color, padded by the
                // Dimen value paddings.
                ItemsTitleText(
                    text = statItem.homeValue,
                    modifier = Modifier
                        .background(homeColor)
                        .wrapContentSize()
                        .padding(
                            start = Dimen.valuePadding,
                            top = Dimen.valuePadding,
                            end = Dimen.valuePadding,
                            bottom = Dimen.valueBottomPadding,
                        ),
                    color = Color.White,
                    true,
                )
                // The home sub value is set 12 dp to the right of the value box, in the home color
                // and at 13 sp.
                NormalLabelText(
                    text = statItem.homeSubValue,
                    modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                    color = homeColor,
                    textAlign = TextAlign.Center,
                    fontSize = 13.sp,
                )
            }
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The away row is mirrored: the sub value comes first and the value box last, so
                // the box sits at the outer right edge with a 12 dp gap inside it.
                NormalLabelText(
                    text = statItem.awaySubValue,
                    modifier = Modifier.padding(
                        top = 5.dp,
                        end = 12.dp,
                    ),
                    color = awayColor,
                    textAlign = TextAlign.Center,
                    fontSize = 13.sp,
                )
                // The away value box is styled the same way as the home box, but in the away
                // color.
                ItemsTitleText(
                    text = statItem.awayValue,
                    modifier = Modifier
                        .background(awayColor)
                        .wrapContentSize()
                        .padding(
                            start = Dimen.valuePadding,
                            top = Dimen.valuePadding,
                            end = Dimen.valuePadding,
                            bottom = Dimen.valueBottomPadding,
                        ),
                    color = Color.White,
                    true,
                )
            }
        }
    }
}
