/*
 * Renders the overview tab of a match details screen. MatchInfoScreen walks a list of
 * MatchDetailsSection values in order and hands each one to its own composable. Several of these
 * composables check their data first and emit nothing when it is empty, so a missing section
 * leaves no header and no gap. Home and away data are laid out as mirrored cells in SpaceBetween
 * rows, with fixed-width spacers standing in for missing entries. The countdown keeps its own
 * ticking state. The LMT widget is an Android view whose reload follows the pager's current page.
 * Shared section headers come from InfoTitle or from SubtitleText styled with the surface
 * background.
 */
package ag.obraria.android.livescore.ui.matchdetails.sectionedtab

import obraria.android.R
import ag.obraria.android.livescore.mvvm.models.HandballMatchData
import ag.obraria.android.livescore.mvvm.models.HighlightVideoModel
import ag.obraria.android.livescore.mvvm.models.MatchTeamsStatistic
import ag.obraria.android.livescore.mvvm.models.matchdetails.H2HHighestWinDataItem
import ag.obraria.android.livescore.mvvm.models.matchdetails.H2HMeetingsDataItem
import ag.obraria.android.livescore.mvvm.models.matchdetails.HalftimeScores
import ag.obraria.android.livescore.mvvm.models.matchdetails.LastMatchData
import ag.obraria.android.livescore.mvvm.models.matchdetails.LastMatchesModel
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsSection
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchInfoItem
import ag.obraria.android.livescore.mvvm.models.matchdetails.NextMatchData
import ag.obraria.android.livescore.mvvm.models.matchdetails.NextMatchesModel
import ag.obraria.android.livescore.mvvm.models.matchdetails.ScoreDiffModel
import ag.obraria.android.livescore.mvvm.models.matchdetails.TeamsPositionsData
import ag.obraria.android.livescore.mvvm.models.matchdetails.isEmpty
import ag.obraria.android.livescore.ui.CountDownText
import ag.obraria.android.livescore.ui.HeaderTitleText
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.ItemsTitleTextAnnotated
import ag.obraria.android.livescore.ui.NormalLabelText
import ag.obraria.android.livescore.ui.SimpleUrlImage
import ag.obraria.android.livescore.ui.SubtitleText
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.MatchItem
import ag.obraria.android.livescore.ui.common.TextSizes
import ag.obraria.android.livescore.ui.common.SportColors.White
import ag.obraria.android.livescore.ui.matchdetails.ScreenType
import ag.obraria.android.livescore.ui.player.PlayerCreateHelper
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.obraria.android.livescore.ui.theme.HblFonts.sofiaSansExtraBold
import ag.obraria.android.livescore.ui.theme.HblFonts.sofiaSansRegular
import ag.obraria.android.livescore.ui.statistics.MatchStatisticsItems
import ag.obraria.android.livescore.ui.matchdetails.sectionedtab.views.LeaguePositionChart
import ag.obraria.android.livescore.ui.matchdetails.sectionedtab.views.LMTView
import ag.obraria.android.livescore.ui.matchdetails.sectionedtab.views.PeriodScores
import androidx.compose.foundation.pager.PagerState
import ag.obraria.android.livescore.ui.matchdetails.sectionedtab.views.ScoreDifferenceTimeline
import ag.srdxp.content.element.common.components.RemoteImageWithFallback
import ag.srdxp.domain.common.Image as DomainImage

import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.round
import kotlin.math.roundToInt

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the time left until startTime as day, hour, minute and second cells, then a live banner
 * for the first 100 seconds after the start. startTime is compared directly with
 * System.currentTimeMillis, so both must be epoch milliseconds.
 */
@Composable
internal fun Countdown(startTime: Long) {
    // Starts at startTime itself rather than at a remaining duration, so the first frame, drawn
    // before the loop's first tick, formats the raw start time. The loop then overwrites it.
    var currentTime by remember { mutableLongStateOf(startTime) }
    val countDownCoroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so the effect starts once each time Countdown enters composition, and the
    // loop keeps the startTime it captured then even if the argument changes later. The loop runs
    // in the remembered scope, which is cancelled when Countdown leaves composition; that ends the
    // endless loop at its next delay.
    LaunchedEffect(key1 = Unit) {
        countDownCoroutineScope.launch {
            // Refreshes the remaining time once per second
            while (true) {
                // Writing the state triggers a recomposition on every tick. Example: 90,061,000 ms
                // left gives 1, 1, 1, 1 from timeComponents.
                currentTime = startTime - System.currentTimeMillis()
                delay(1000)
            }
        }
    }
    // Live window runs from 0 down to -100,000 ms, the first 100 seconds after the start time.
    // Past that, neither flag holds and the row renders empty: only its background and padding
    // remain.
    val isMatchLive: Boolean = currentTime in -100000L..0L
    // At exactly 0 both flags are true, so the zeroed cells and the live banner appear together.
    val isMatchOnCountdown = currentTime >= 0
    // Indices 0 to 3 hold days, hours, minutes and seconds; see timeComponents.
    val times = timeComponents(currentTime)
    val days = String.format(Locale.getDefault(), "%dT", times[0])
    val hours = String.format(Locale.getDefault(), "%dh", times[1])
    val minutes = String.format(Locale.getDefault(), "%dm", times[2])
    val seconds = String.format(Locale.getDefault(), "%ds", times[3])
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Dimen.medium)
            .background(
                if (isMatchLive) AppTheme.colors.primary else AppTheme
                    .colors.background
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = if (isMatchLive) Arrangement.Center else Arrangement.SpaceAround
    ) {
        if (isMatchOnCountdown) {
            // Each cell's flag is true only when its own unit and every larger unit are zero or
            // less. Example: 0 days, 3 hours, 5 minutes gives true for days and false for hours,
            // minutes and seconds.
            CountDownText(days, times[0] <= 0)
            CountDownText(hours, times[0] <= 0 && times[1] <= 0)
            CountDownText(minutes, times[0] <= 0 && times[1] <= 0 && times[2] <= 0)
            CountDownText(
                seconds,
                times[0] <= 0 && times[1] <= 0 && times[2] <= 0 && times[3] <= 0
            )
        }
        // The banner uses the primary background and the centred arrangement chosen above for the
        // live case.
        if (isMatchLive)
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                HeaderTitleText(stringResource(R.string.countdown_live_title), textColor = AppTheme.colors.textPrimary)
                ItemsTitleText(
                    title = stringResource(R.string.countdown_live_subtitle), textColor = AppTheme.colors.accent,
                    fontWeight = FontWeight.Bold
                )
            }
    }
}

/**
 * Section header shared by several sections. Background comes before padding in the chain, so the
 * surface colour fills the padded area as well as the text.
 */
@Composable
private fun InfoTitle(title: String) {
    SubtitleText(
        title, modifier = Modifier
            .background(
                AppTheme
                    .colors.surface
            )
            .padding(
                start = Dimen.imagePadding,
                top = Dimen.five,
                end = Dimen.medium,
                bottom = Dimen.tiny
            )
    )
}

/**
 * Draws the block only when at least one team has round data and both chart bounds are positive.
 * Otherwise it emits nothing, not even its spacers, so an empty section leaves no gap.
 */
@Composable
internal fun LeaguePosition(data: TeamsPositionsData) {
    if ((!data.homeRoundsAndPositions.isEmpty() || !data.awayRoundsAndPositions.isEmpty()) &&
        data.maxRounds > 0 && data.maxPositions > 0
    ) {
        Spacer(modifier = Modifier.height(Dimen.larger))
        InfoTitle(stringResource(R.string.league_position).uppercase())

        Spacer(modifier = Modifier.height(Dimen.larger))
        LeaguePositionChart(data)

        Spacer(modifier = Modifier.height(Dimen.imagePadding))
    }
}

/**
 * Lists every given match in H2H style with a divider under each one, the last included. There is
 * no empty check, so an empty list still shows the title.
 */
@Composable
internal fun LastResults(matches: List<HandballMatchData>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(Dimen.larger))
        // Top padding comes before the background, so it stays outside the coloured title box,
        // while the trailing padding lies inside it.
        SubtitleText(
            stringResource(R.string.last_results).uppercase(Locale.getDefault()),
            modifier = Modifier
                .padding(
                    top = Dimen.large
                )
                .background(AppTheme.colors.surface)
                .wrapContentWidth()
                .wrapContentWidth()
                .padding(start = Dimen.imagePadding, top = Dimen.five, end = Dimen.five, bottom = Dimen.three),
            textColor = AppTheme.colors.textPrimary
        )
        matches.forEach {
            MatchItem(
                matchData = it,
                screenType = ScreenType.H2H
            )
            Divider(
                thickness = Dimen.half, color = AppTheme.colors.divider.copy(alpha = 0.6f),
                modifier = Modifier.padding(
                    start = Dimen.medium,
                    top = Dimen.large,
                    end = Dimen.medium,
                    bottom = Dimen.dividerPadding
                )
            )
        }

    }
}

/**
 * Pairs the two teams' upcoming matches row by row, team1 on the left and team2 on the right. The
 * whole section is skipped when data.isEmpty() holds.
 */
@Composable
internal fun NextMatches(data: NextMatchesModel) {
    if (!data.isEmpty()) {
        Spacer(modifier = Modifier.height(Dimen.sectionSpacing))
        SubtitleText(
            stringResource(R.string.next_matches).uppercase(Locale.getDefault()),
            modifier = Modifier
                .padding(
                    top = Dimen.medium,
                    bottom = Dimen.medium
                )
                .background(AppTheme.colors.surface)
                .wrapContentWidth()
                .wrapContentWidth()
                .padding(start = Dimen.imagePadding, top = Dimen.five, end = Dimen.five, bottom = Dimen.three),
            textColor = AppTheme.colors.textPrimary
        )
        // Row count comes from the longer list; when the sizes are equal team2's list is taken,
        // which gives the same count. Example: team1 has 3 matches and team2 has 1, so there are
        // three rows and the last two hold only a home cell.
        val matchesList =
            if (data.team1Matches.size > data.team2Matches.size) data.team1Matches else data.team2Matches
        Row(
            modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                matchesList.forEachIndexed { index, _ ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(bottom = Dimen.imagePadding),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // An index missing from either list just skips that cell. A missing home
                        // cell is replaced by a spacer, which keeps the away cell in its column.
                        data.team1Matches.getOrNull(index)?.let {
                            HomeNextMatchesItem(it)
                        }
                        if (data.team1Matches.getOrNull(index) == null) {
                            Spacer(modifier = Modifier.width(Dimen.itemWidth))
                        }
                        data.team2Matches.getOrNull(index)?.let {
                            AwayNextMatchesItem(it)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows each team's biggest head-to-head win: home on the left as logo then text, away on the
 * right as text then logo. A side is skipped when its data is null, but its empty Row still takes
 * a slot, so SpaceBetween keeps the other side at its own edge.
 */
@Composable
internal fun HighestWin(highestWinData: H2HHighestWinDataItem) {
    SubtitleText(
        stringResource(R.string.highest_win)
            .uppercase(Locale.getDefault()),
        modifier = Modifier
            .padding(top = Dimen.medium, bottom = Dimen.medium)
            .background(AppTheme.colors.surface)
            .wrapContentWidth()
            .wrapContentWidth()
            .padding(start = Dimen.imagePadding, top = Dimen.five, end = Dimen.five, bottom = Dimen.three),
        textColor = AppTheme.colors.textPrimary
    )
    Spacer(modifier = Modifier.height(Dimen.medium))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Dimen.tiny),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row {
            highestWinData.homeHighestWin?.let { homeData ->
                val placeholder = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).data(R.drawable.ic_arrow_right).build()
                )
                SimpleUrlImage(
                    url = homeData.teamLogo,
                    modifier = Modifier
                        .padding(start = Dimen.medium, end = Dimen.medium)
                        .width(Dimen.teamLogoSize)
                        .height(Dimen.teamLogoSize),
                    isZoomable = true,
                    placeholder = placeholder,
                    contentScale = ContentScale.Fit
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SubtitleText(
                        homeData.highestWinResult,
                        textColor = AppTheme.colors.textPrimary,
                        fontSize = 15.sp
                    )
                    ItemsTitleText(
                        title = homeData.dateOfHighestWin,
                        textColor = AppTheme.colors.accent,
                        fontSize = 12.sp
                    )
                }
            }
        }
        Row(horizontalArrangement = Arrangement.End) {
            highestWinData.awayHighestWin?.let { awayData ->
                Column(
                    horizontalAlignment = Alignment.End
                ) {
                    SubtitleText(awayData.highestWinResult, textColor = AppTheme.colors.textPrimary, fontSize = 15.sp)
                    ItemsTitleText(
                        title = awayData.dateOfHighestWin,
                        textColor = AppTheme.colors.accent,
                        fontSize = 12.sp
                    )
                }
                // Built after the text column here, so the logo lands on the outer right edge and
                // mirrors the home side.
                val placeholder = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).data(R.drawable.ic_arrow_right).build()
                )
                SimpleUrlImage(
                    url = awayData.teamLogo,
                    modifier = Modifier
                        .padding(start = Dimen.medium, end = Dimen.medium)
                        .width(Dimen.teamLogoSize)
                        .height(Dimen.teamLogoSize),
                    isZoomable = true,
                    placeholder = placeholder,
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * One labelled line of match info: an optional flag, the annotated value text capped at two lines,
 * and a smaller caption under it. The modifier argument goes to the inner value Row, not to the
 * outer Column, whose padding is fixed.
 */
@Composable
internal fun InfoItem(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    smallerText: String,
    ambientVariantResUrl: String? = null,
) {
    Column(
        modifier = Modifier.padding(
            start = Dimen.larger,
            bottom = Dimen.medium
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null or empty flag URL skips the image entirely, so the text starts without the
            // flag's padding.
            if (!ambientVariantResUrl.isNullOrEmpty()) {
                val placeholder = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).data(R.drawable.ic_flag_placeholder).build()
                )
                SimpleUrlImage(
                    url = ambientVariantResUrl,
                    modifier = Modifier
                        .padding(start = Dimen.large, end = Dimen.five)
                        .height(Dimen.flagSize)
                        .width(Dimen.flagSize)
                        .align(Alignment.CenterVertically),
                    isZoomable = true,
                    placeholder = placeholder,
                    contentScale = ContentScale.Fit
                )
            }
            ItemsTitleTextAnnotated(
                title = text,
                maxLines = 2,
                textColor = AppTheme.colors.textPrimary
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            NormalLabelText(
                text = smallerText,
                modifier = Modifier.padding(
                    top = Dimen.tiny
                )
            )
        }
    }

}

/**
 * Right-aligned mirror of HomeNextMatchesItem for the away column. The top row holds the
 * abbreviation then the home/away marker; the bottom row holds the date then the opponent logo, so
 * both images sit on the outer edge.
 */
@Composable
fun AwayNextMatchesItem(nextMatchData: NextMatchData) {
    Column(
        modifier = Modifier.padding(end = Dimen.imagePadding),
        horizontalAlignment = Alignment.End
    ) {
        Row(horizontalArrangement = Arrangement.End) {
            ItemsTitleText(
                title = nextMatchData.otherTeamAbbr,
                modifier = Modifier.padding(start = Dimen.small, top = Dimen.five, end = Dimen.medium),
                textColor = AppTheme.colors.textPrimary
            )
            // The marker is home_team_icon when isHomeTeam is true and away_team otherwise, loaded
            // through Coil from a drawable resource.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(
                        if (nextMatchData.isHomeTeam)
                            R.drawable.home_team_icon
                        else
                            R.drawable.away_team
                    )
                    .build(),
                modifier = Modifier.padding(end = Dimen.medium).size(Dimen.larger),
                contentDescription = null
            )
        }
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ItemsTitleText(
                title = nextMatchData.matchDate,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(start = Dimen.five, top = Dimen.five),
                textColor = AppTheme.colors.accent
            )
            val placeholder = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current).data(R.drawable.ic_arrow_right).build()
            )
            SimpleUrlImage(
                url = nextMatchData.otherTeamLogo,
                modifier = Modifier.padding(start = Dimen.five, end = Dimen.medium).size(Dimen.larger),
                isZoomable = true,
                placeholder = placeholder
            )
        }
    }
}

/**
 * Right-hand cell of a past-match row. It shows the opponent abbreviation with the home/away
 * marker, then a score badge followed by an outcome badge, so the outcome sits at the outer right
 * edge.
 */
@Composable
fun AwayLastMatchesItem(item: LastMatchData) {
    Column(
        modifier = Modifier.padding(end = Dimen.larger),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        Row(
            modifier = Modifier
                .padding(end = 3.dp)
                .offset(y = 2.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ItemsTitleText(
                title = item.team2Abbr,
                textColor = AppTheme.colors.textPrimary,
                modifier = Modifier.padding(end = Dimen.medium)
            )
            AsyncImage(
                contentDescription = null, model = ImageRequest.Builder(LocalContext.current)
                    .data(
                        if (item.isHomeTeam)
                            R.drawable.home_team_icon
                        else
                            R.drawable.away_team
                    )
                    .build(), modifier = Modifier.size(Dimen.bottomIconImageSize)
            )
        }
        // A fixed 20dp height, with fillMaxHeight on both badges, gives the score and outcome
        // backgrounds the same height whatever their text.
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(20.dp)
        ) {
            SubtitleText(
                title = item.score,
                modifier = Modifier
                    .fillMaxHeight()
                    .background(AppTheme.colors.primary)
                    .padding(start = 7.dp, top = 4.dp, end = 7.dp),
                textColor = AppTheme.colors.scoreText
            )
            // The outcome background is textPrimary only when the outcome's string form is exactly
            // "S"; every other value uses secondary.
            SubtitleText(
                title = item.outcome.toString(),
                modifier = Modifier
                    .fillMaxHeight()
                    .background(
                        if (item.outcome.toString() == "S") AppTheme.colors.textPrimary else AppTheme.colors.secondary
                    )
                    .padding(start = 7.dp, top = 5.dp, end = 7.dp),
                textColor = White,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Left-hand mirror of AwayLastMatchesItem: the marker comes before the abbreviation, and the
 * outcome badge before the score, so the outcome sits at the outer left edge. Badge colours follow
 * the same "S" rule as the away cell.
 */
@Composable
fun HomeLastMatchesItem(item: LastMatchData) {
    Column(
        modifier = Modifier.padding(start = Dimen.larger),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(start = 3.dp)
                .offset(y = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                contentDescription = null,
                model = ImageRequest.Builder(LocalContext.current)
                    .data(
                        if (item.isHomeTeam)
                            R.drawable.home_team_icon
                        else
                            R.drawable.away_team
                    )
                    .build(),
                modifier = Modifier.size(Dimen.bottomIconImageSize)
            )
            ItemsTitleText(
                title = item.team2Abbr,
                textColor = AppTheme.colors.textPrimary,
                modifier = Modifier.padding(start = Dimen.medium)
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(20.dp)
        ) {
            SubtitleText(
                title = item.outcome.toString(),
                modifier = Modifier
                    .fillMaxHeight()
                    .background(
                        if (item.outcome.toString() == "S") AppTheme.colors.textPrimary else AppTheme.colors.secondary
                    )
                    .padding(start = 7.dp, top = 5.dp, end = 7.dp),
                textColor = White,
                fontSize = 14.sp
            )
            SubtitleText(
                title = item.score,
                modifier = Modifier
                    .fillMaxHeight()
                    .background(AppTheme.colors.primary)
                    .padding(start = 7.dp, top = 4.dp, end = 7.dp),
                textColor = AppTheme.colors.scoreText
            )
        }
    }
}

/**
 * Left-hand cell for one upcoming match. The top row shows the marker and the opponent
 * abbreviation; the bottom row shows the opponent logo and the bold match date. Unlike the away
 * cell, the logo here is drawn with ContentScale.Fit.
 */
@Composable
fun HomeNextMatchesItem(nextMatchData: NextMatchData) {
    Column(
        modifier = Modifier.padding(start = Dimen.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row {
            AsyncImage(
                contentDescription = null, model = ImageRequest.Builder(LocalContext.current)
                    .data(
                        if (nextMatchData.isHomeTeam)
                            R.drawable.home_team_icon
                        else
                            R.drawable.away_team
                    )
                    .build(),
                modifier = Modifier
                    .padding(start = Dimen.medium, end = Dimen.medium)
                    .height(Dimen.larger)
                    .width(Dimen.larger)
            )
            ItemsTitleText(
                title = nextMatchData.otherTeamAbbr,
                modifier = Modifier.padding(top = Dimen.five),
                textColor = AppTheme.colors.textPrimary
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val placeholder = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current).data(R.drawable.ic_arrow_right).build()
            )
            SimpleUrlImage(
                url = nextMatchData.otherTeamLogo,
                modifier = Modifier
                    .padding(start = Dimen.medium, end = Dimen.medium)
                    .height(Dimen.larger)
                    .width(Dimen.larger),
                isZoomable = true,
                placeholder = placeholder,
                contentScale = ContentScale.Fit
            )
            ItemsTitleText(
                title = nextMatchData.matchDate,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = Dimen.five),
                textColor = AppTheme.colors.accent
            )
        }

    }
}

/**
 * Maps an empty list to null so that the let block, with its title and spacers, is skipped and the
 * section takes no space.
 */
@Composable
internal fun ScoreDiff(scoreModel: ScoreDiffModel) {
    val scoreDiffItems =
        if (scoreModel.scoreDiffItems.isEmpty()) null else scoreModel.scoreDiffItems
    scoreDiffItems?.let {
        Spacer(modifier = Modifier.height(Dimen.larger))
        InfoTitle(stringResource(R.string.score_difference).uppercase())

        Spacer(modifier = Modifier.height(Dimen.imagePadding))
        ScoreDifferenceTimeline(
            scoreDiffItems = it,
            homeTeamLogo = scoreModel.homeTeamLogo,
            awayTeamLogo = scoreModel.awayTeamLogo,
        )
        Spacer(modifier = Modifier.height(Dimen.imagePadding))
    }
}

/**
 * Summarises recent head-to-head results as counts with percentages, a bar split by share, and the
 * two team names. A null item renders nothing at all.
 */
@Composable
internal fun MeetingsPercentage(meetingItem: H2HMeetingsDataItem?) {
    meetingItem?.let { data ->
        val total = data.homeTeamRecentWins + data.awayTeamRecentWins + data.recentDraws
        // Each percentage is rounded on its own, so the three need not add up to 100. Example: 1
        // win, 1 win and 1 draw give 33% each, 99 in total; 2 wins, 1 win and 0 draws give 67 and
        // 33.
        val homePercentage =
            if (total > 0) (data.homeTeamRecentWins.toFloat() / total * 100).roundToInt() else 0
        val awayPercentage =
            if (total > 0) (data.awayTeamRecentWins.toFloat() / total * 100).roundToInt() else 0
        val drawsPercentage =
            if (total > 0) (data.recentDraws.toFloat() / total * 100).roundToInt() else 0
        val homePercentString = "${data.homeTeamRecentWins} (${homePercentage}%)"
        val awayPercentString = "${data.awayTeamRecentWins} (${awayPercentage}%)"
        val drawsPercentString = "${data.recentDraws} (${drawsPercentage}%)"
        // The weights are the same rounded percentages as floats. Used as Row weights, they make
        // each bar segment's width proportional to its share.
        val homeWeight = if (total > 0) round(data.homeTeamRecentWins.toFloat() / total * 100) else 0f
        val awayWeight = if (total > 0) round(data.awayTeamRecentWins.toFloat() / total * 100) else 0f
        val drawsWeight = if (total > 0) round(data.recentDraws.toFloat() / total * 100) else 0f

        val homeTeamLabel = data.homeTeamName
        val awayTeamLabel = data.awayTeamName

        SubtitleText(
            stringResource(R.string.meetings).uppercase(),
            modifier = Modifier
                .padding(top = Dimen.large)
                .background(AppTheme.colors.surface)
                .wrapContentWidth()
                .wrapContentWidth()
                .padding(start = Dimen.imagePadding, top = Dimen.five, end = Dimen.five, bottom = Dimen.three)
        )
        Spacer(modifier = Modifier.height(Dimen.medium))
        Column(modifier = Modifier.fillMaxWidth().padding(Dimen.medium), verticalArrangement = Arrangement.Top) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimen.tiny),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                ItemsTitleText(
                    title = homePercentString,
                    modifier = Modifier.padding(bottom = Dimen.three),
                    textColor = AppTheme.colors.textPrimary
                )
                ItemsTitleText(
                    title = drawsPercentString,
                    modifier = Modifier.padding(bottom = Dimen.three),
                    textColor = AppTheme.colors.divider
                )
                ItemsTitleText(
                    title = awayPercentString,
                    modifier = Modifier.padding(bottom = Dimen.three),
                    textColor = AppTheme.colors.textPrimary
                )
            }
            // With no wins on either side, a single full-width bar in the divider colour is drawn,
            // even when there are draws, and the weighted segments are not used.
            if (data.homeTeamRecentWins == 0 && data.awayTeamRecentWins == 0) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = Dimen.tiny)
                ) {
                    Divider(
                        modifier = Modifier.weight(1f),
                        thickness = Dimen.three,
                        color = AppTheme.colors.divider
                    )
                }
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = Dimen.tiny)
                ) {
                    // Zero weights are skipped because Modifier.weight rejects values that are not
                    // positive. A share that rounds to 0, such as 1 of 300, also drops its
                    // segment.
                    if (homeWeight != 0f) {
                        // End padding leaves a gap before the next segment; the away segment comes
                        // last and has none.
                        Divider(
                            modifier = Modifier.weight(homeWeight).padding(end = Dimen.three),
                            thickness = Dimen.three,
                            color = AppTheme.colors.textPrimary
                        )
                    }
                    if (drawsWeight != 0f) {
                        Divider(
                            modifier = Modifier.weight(drawsWeight).padding(end = Dimen.three),
                            thickness = Dimen.three,
                            color = AppTheme.colors.divider
                        )
                    }
                    if (awayWeight != 0f) {
                        Divider(
                            modifier = Modifier.weight(awayWeight),
                            thickness = Dimen.three,
                            color = AppTheme.colors.surface
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                SubtitleText(
                    title = homeTeamLabel,
                    modifier = Modifier
                        .background(AppTheme.colors.textPrimary)
                        .wrapContentSize()
                        .padding(horizontal = Dimen.five)
                        .padding(top = 4.dp, bottom = 2.dp),
                    textColor = Color.White
                )
                NormalLabelText(
                    text = stringResource(R.string.h2h_versus),
                    modifier = Modifier.padding(top = Dimen.three, bottom = Dimen.three),
                    textColor = AppTheme.colors.divider
                )
                SubtitleText(
                    title = awayTeamLabel,
                    modifier = Modifier
                        .background(AppTheme.colors.tertiary)
                        .wrapContentSize()
                        .padding(horizontal = Dimen.five)
                        .padding(top = 4.dp, bottom = 2.dp),
                    textColor = Color.White
                )
            }
        }
    }
}

/**
 * ifEmpty maps an empty list to null, so no title or spacer is drawn when there are no statistics.
 * The list goes to MatchStatisticsItems unchanged, with a fixed 2 as its third argument.
 */
@Composable
internal fun Statistics(teamsStatistics: List<MatchTeamsStatistic>) {
    val stats = teamsStatistics.ifEmpty { null }
    stats?.let {
        Spacer(modifier = Modifier.height(Dimen.larger))
        InfoTitle(stringResource(R.string.statistics).uppercase())
        MatchStatisticsItems(
            Modifier.padding(top = 20.dp, bottom = 5.dp),
            it,
            2
        )
    }
}

/**
 * Stacks two drawables centred in a 35dp-wide box: the border image below, and above it the play
 * glyph tinted with the surface colour.
 */
@Composable
private fun PlayIcon() {
    Box(modifier = Modifier.width(35.dp).wrapContentHeight()) {
        Image(
            painterResource(R.drawable.ic_play_border),
            "play icon",
            modifier = Modifier.align(Alignment.Center).wrapContentHeight()
        )
        Image(
            painterResource(R.drawable.ic_play),
            "play icon",
            modifier = Modifier.align(Alignment.Center).wrapContentHeight(),
            colorFilter = ColorFilter.tint(AppTheme.colors.surface)
        )
    }
}

/**
 * Teaser card for a highlight video. Tapping it passes video.configUrl to onVideoClick, which
 * handles playback.
 */
@Composable
internal fun HighlightVideo(video: HighlightVideoModel, onVideoClick: (String) -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        InfoTitle(stringResource(R.string.highlights).uppercase(Locale.ROOT))
        // aspectRatio 1.777… is 16:9. The 16dp padding comes before clickable, so only the card
        // inside the padding responds to taps.
        Card(
            modifier = Modifier
                .background(Color.Transparent)
                .padding(16.dp)
                .aspectRatio(1.7777777777777777f)
                .clickable {
                    onVideoClick.invoke(video.configUrl)
                },
            shape = RoundedCornerShape(10.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // video.image is wrapped in the domain Image type. fillMaxSize with Crop makes
                    // the image cover the whole 16:9 card.
                    RemoteImageWithFallback(
                        modifier = Modifier.fillMaxSize(),
                        contentDescription = "TeaserImage",
                        image = DomainImage(video.image),
                        contentScale = ContentScale.Crop
                    )
                    // A gradient from transparent to textPrimary over the whole image darkens the
                    // lower part, where the play icon and the white title are placed.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.verticalGradient(
                                    listOf(Color.Transparent, AppTheme.colors.textPrimary)
                                )
                            )
                    )
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(horizontal = 14.dp)
                            .padding(bottom = 10.dp),
                        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                    ) {
                        PlayIcon()
                        Spacer(modifier = Modifier.height(3.dp))
                        // ifEmpty covers only an empty title; a title made of blank spaces is
                        // shown as it is.
                        NormalLabelText(
                            text = video.title.ifEmpty { "Empty Title" },
                            maxLines = 2,
                            textColor = Color.White
                        )
                    }
                }
            }
        }
    }
}

/**
 * Skips the whole section, header and spacer included, when neither half has a score. If only one
 * half is present, PeriodScores gets the object with the other half null.
 */
@Composable
fun Periods(halftimeScores: HalftimeScores) {
    if (halftimeScores.firstHalf == null && halftimeScores.secondHalf == null) return
    Spacer(modifier = Modifier.height(Dimen.sectionSpacing))
    InfoTitle(stringResource(R.string.periods).uppercase(Locale.ROOT))
    PeriodScores(halftimeScores)
}

/**
 * Splits a millisecond count into [days, hours, minutes, seconds]. It takes whole days, subtracts
 * them, then takes whole hours of the rest, and so on. Example: 90,061,000 ms gives 1 day and
 * leaves 3,661,000; that gives 1 hour and leaves 61,000; that gives 1 minute and leaves 1,000,
 * which is 1 second. TimeUnit truncates toward zero, so negative input gives zero or negative
 * parts, and leftover milliseconds are dropped.
 */
private fun timeComponents(totalMilliseconds: Long): List<Long> {
    val unit = TimeUnit.MILLISECONDS
    val days = unit.toDays(totalMilliseconds)
    val withoutDays = totalMilliseconds - TimeUnit.DAYS.toMillis(days)
    val hours = unit.toHours(withoutDays)
    val withoutHours = withoutDays - TimeUnit.HOURS.toMillis(hours)
    val minutes = unit.toMinutes(withoutHours)
    val seconds = unit.toSeconds(withoutHours - TimeUnit.MINUTES.toMillis(minutes))
    return listOf(days, hours, minutes, seconds)
}

/**
 * Renders each MatchInfoItem as one InfoItem: its values joined into a single annotated line, its
 * title as the caption, and its countryFlag as the optional flag. No empty check is made, so the
 * header shows even for an empty list.
 */
@Composable
internal fun MatchInfo(items: List<MatchInfoItem>) {
    InfoTitle(stringResource(R.string.match_info).uppercase(Locale.ROOT))
    Spacer(Modifier.height(Dimen.medium))
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        items.forEach {
            val annotated = buildAnnotatedString {
                // Values are appended in list order with nothing between them, so any spacing must
                // be part of the values themselves. Bold parts switch the font family instead of
                // setting a font weight.
                it.values.forEach { value ->
                    withStyle(
                        style = SpanStyle(
                            fontSize = TextSizes.itemsTitle,
                            fontFamily = if (value.isBold) sofiaSansExtraBold else sofiaSansRegular,
                            color = AppTheme.colors.textPrimary,
                        )
                    ) {
                      append(value.value)
                    }
                }
            }
            InfoItem(text = annotated, smallerText = it.title, ambientVariantResUrl = it.countryFlag)
        }
    }
}

/**
 * Hosts an LMTView inside Compose and loads its widget for the given match id and synergyId.
 */
@Composable
fun LMT(
    obrariaMatchId: Long,
    synergyId: String,
    lmtViewLoad: PagerState
) {
    // The factory runs once per view instance. -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT
    // for the width and WRAP_CONTENT for the height.
    AndroidView(
        factory = { context ->
            val lmtView = LMTView(context)
            lmtView.layoutParams = ViewGroup.LayoutParams(-1, -2)
            lmtView.loadWidget(
                obrariaMatchId,
                synergyId
            )
            lmtView
        },
        update = { view ->
            if (lmtViewLoad.currentPage == 0) {
                // The update block runs after composition and again whenever state it reads
                // changes, here lmtViewLoad.currentPage. Each time it runs while the pager is on
                // page 0, it resets the layout params and reloads the widget; on any other page
                // the view keeps what it last loaded.
                view.layoutParams = ViewGroup.LayoutParams(-1, -2)
                view.loadWidget(
                    obrariaMatchId,
                    synergyId
                )
            }
        }
    )
}

/**
 * Pairs the teams' previous matches row by row, as NextMatches does, with home cells on the left
 * and away cells on the right. It returns before drawing the title when both lists are empty.
 */
@Composable
fun LastMatches(data: LastMatchesModel) {
    if (data.team1Matches.isEmpty() && data.team2Matches.isEmpty()) return
    SubtitleText(
        stringResource(R.string.last_matches).uppercase(Locale.getDefault()),
        modifier = Modifier
            .padding(top = Dimen.medium, bottom = Dimen.medium)
            .background(AppTheme.colors.surface)
            .wrapContentWidth()
            .wrapContentWidth()
            .padding(start = Dimen.imagePadding, top = Dimen.five, end = Dimen.five, bottom = Dimen.three),
        textColor = AppTheme.colors.textPrimary
    )
    // When the sizes are equal, team2's list drives the loop; either way the row count is the
    // larger size. Example: team1 has 2 matches and team2 has 4, so there are four rows, and rows
    // 3 and 4 show a spacer and then the away cell.
    val t1Bigger = data.team1Matches.size > data.team2Matches.size
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            (if (t1Bigger) data.team1Matches else data.team2Matches).forEachIndexed { index, _ ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = Dimen.imagePadding),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // When team1 has no matches at all, a spacer alone holds the home column.
                    if (data.team1Matches.isNotEmpty()) {
                        data.team1Matches.getOrNull(index)?.let {
                            HomeLastMatchesItem(it)
                        }
                        // Keeps the away column in place when the home team has fewer matches
                        if (data.team1Matches.getOrNull(index) == null) {
                            Spacer(modifier = Modifier.width(Dimen.itemWidth))
                        }
                    } else {
                        Spacer(modifier = Modifier.width(Dimen.itemWidth))
                    }
                    // The away cell is drawn only for indices inside team2's list. Past its end,
                    // the row stops after the home cell.
                    if (data.team2Matches.isNotEmpty() && data.team2Matches.size > index) {
                        data.team2Matches.getOrNull(index)?.let {
                            AwayLastMatchesItem(it)
                        }
                        if (data.team2Matches.getOrNull(index) == null) {
                            Spacer(modifier = Modifier.width(Dimen.itemWidth))
                        }
                    }
                }

            }
        }
    }
}

/**
 * Scrollable column that renders the sections in the order given, one composable per section type.
 * lmtViewLoad is passed on only to the LMT widget.
 */
@Composable
fun MatchInfoScreen(sections: List<MatchDetailsSection>, lmtViewLoad: PagerState) {
    // Read here during composition because the click lambda below is not composable and cannot
    // read LocalContext itself.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(Dimen.larger))
        // A section whose composable finds no data emits nothing, so the sections on either side
        // sit directly against each other.
        sections.forEach { section ->
            when (section) {
                is MatchDetailsSection.Countdown -> Countdown(
                    startTime = section.scheduledStartTime
                )

                is MatchDetailsSection.Highlights -> HighlightVideo(section.videoModel) { configUrl ->
                    PlayerCreateHelper.launchWithVideo(context, configUrl, 0, true, section.videoModel.title)
                }

                is MatchDetailsSection.Info -> MatchInfo(section.items)

                is MatchDetailsSection.LMTWidget -> LMT(
                    section.obrariaMatchId,
                    section.synergyId,
                    lmtViewLoad
                )

                is MatchDetailsSection.LastResults -> LastResults(section.matches)
                is MatchDetailsSection.LeaguePosition -> LeaguePosition(section.teamsPositionsData)
                is MatchDetailsSection.NextMatches -> NextMatches(section.nextMatchData)
                is MatchDetailsSection.PreviousMatches -> LastMatches(section.lastMatchesModel)
                is MatchDetailsSection.Results -> MeetingsPercentage(meetingItem = section.meetingsDataItem)
                is MatchDetailsSection.HalftimeResults -> Periods(section.halftimeScores)
                is MatchDetailsSection.ScoreDifference -> ScoreDiff(scoreModel = section.scoreDiffModel)
                is MatchDetailsSection.Statistics -> Statistics(section.teamsStatistics)
                is MatchDetailsSection.HighestWin -> {
                    // The braces only wrap this single call. HighestWin has no empty check and
                    // always draws its title.
                    HighestWin(highestWinData = section.h2HHighestWinDataItem)
                }
                // Matches is compared by equality rather than by type. It draws only a title, with
                // no content under it.
                MatchDetailsSection.Matches -> SubtitleText(
                    title = stringResource(R.string.matches).uppercase(Locale.getDefault()),
                    modifier = Modifier
                        .padding(top = Dimen.larger)
                        .background(AppTheme.colors.surface)
                        .wrapContentWidth()
                        .wrapContentWidth()
                        .padding(start = Dimen.imagePadding, top = Dimen.five, end = Dimen.five, bottom = Dimen.three)
                )
            }
        }
    }
}
