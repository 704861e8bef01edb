/*
 * Draws the header of a handball match details screen: two tappable team columns with a result
 * block between them, and an optional title laid over the top. MatchDetailsHeader builds the row
 * and passes the whole HandballMatchData to MatchItemResultHeader, which branches on the match
 * status. Before a match it shows a kickoff time with a day label, during play the score with a
 * clock strip from LiveMatchText, and afterwards the score with an ended label or a date. TBA,
 * cancelled and postponed matches show dashes instead of a score. ScreenType chooses between the
 * generic, today, ended and formatted-date labels, and a team column opens TeamDetailsActivity
 * only when its team has an id.
 */
package ag.obraria.android.livescore.ui.matchdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import obraria.android.R
import ag.obraria.android.livescore.mvvm.models.HandballMatchData
import ag.obraria.android.livescore.mvvm.models.HandballMatchStatus
import ag.obraria.android.livescore.mvvm.models.HandballTeam
import ag.obraria.android.livescore.mvvm.models.MatchTime
import ag.obraria.android.livescore.ui.DateText
import ag.obraria.android.livescore.ui.ItemsTitleTextAnnotated
import ag.obraria.android.livescore.ui.NormalLabelSmallText
import ag.obraria.android.livescore.ui.ScoreText
import ag.obraria.android.livescore.ui.SimpleUrlImage
import ag.obraria.android.livescore.ui.TitleMainTitleText
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.SportColors
import ag.obraria.android.livescore.ui.common.TextSizes
import ag.obraria.android.livescore.ui.teamdetails.TeamDetailsActivity
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.obraria.android.livescore.ui.theme.HblFonts
import ag.obraria.android.livescore.utils.formatCalendar
import ag.obraria.android.livescore.utils.formatDateTime
import ag.obraria.android.livescore.utils.isBeforeToday
import ag.obraria.android.livescore.utils.isSameDayAsEpoch
import java.util.Calendar

@Composable
fun LiveMatchText(matchTime: MatchTime) {
    // Builds a one-line clock label from the match phase, for example a Period with count 2
    // becomes "2", the set_match_text suffix, a space, then the period time; ExtraTime prefixes
    // the extra_time text, Halftime shows only the break text, and Unknown falls back to a single
    // dash.
    val time = when (matchTime) {
        is MatchTime.ExtraTime -> "${stringResource(R.string.extra_time)} ${matchTime.time}"
        MatchTime.Halftime -> stringResource(R.string.break_match_text)
        is MatchTime.Period -> "${matchTime.count}${stringResource(R.string.set_match_text)} ${matchTime.time}"
        MatchTime.Unknown -> "-"
    }
    // Padding comes before background in the chain, so the tertiary colour fills only the 20dp
    // height minus the tiny top padding.
    Box(
        modifier = Modifier
            .height(20.dp)
            .fillMaxWidth()
            .padding(top = Dimen.tiny)
            .background(colorResource(id = R.color.tertiary)),
        contentAlignment = Alignment.Center
    ) {
        // The text is moved 3dp upward from the centred position, and ellipsis keeps a long label
        // to one line within the strip's width.
        Text(
            text = time,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = AppTheme.colors.highlight,
            fontSize = 11.sp,
            fontFamily = HblFonts.sofiaSansExtraBold,
            textAlign = TextAlign.Center,
            modifier = Modifier.offset(y = -(3).dp)
        )
    }
}

@Composable
fun MatchDetailsHeader(matchData: HandballMatchData, title: String?) {
    // A Box is used so the optional title can be stacked over the team row instead of taking its
    // own row.
    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
        // Every child has a weight (0.36, 0.25, 0.36), so they take the whole width in proportion,
        // about 37%, 26% and 37%, and SpaceEvenly has no leftover space to spread.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimen.five),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Team columns are centred vertically, while the middle result column is pinned to the
            // top.
            MatchHeaderTeamView(
                matchData.team1, modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(0.36f)
            )
            Column(
                modifier = Modifier
                    .align(Alignment.Top)
                    .weight(.25f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header always passes highlighted = false and MATCH_DETAILS, so a pre-match
                // shows the today/past-date/generic label and a finished match shows the ended
                // label rather than a date.
                MatchItemResultHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 7.dp),
                    data = matchData, highlighted = false, screenType = ScreenType.MATCH_DETAILS
                )
            }
            MatchHeaderTeamView(
                matchData.team2, modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(0.36f)
            )
        }

        // The title is drawn only when non-null, centred over the row and offset 16dp upward;
        // offset does not change layout, so it can extend above the Box's top edge.
        title?.let {
            ItemsTitleTextAnnotated(
                text = AnnotatedString(
                    title,
                    SpanStyle(
                        color = Color.White,
                        fontSize = TextSizes.label,
                        fontFamily = HblFonts.sofiaSansExtraBold
                    )
                ),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-16).dp),
                textColor = Color.White
            )
        }
    }
}

@Composable
fun MatchHeaderTeamView(team: HandballTeam?, modifier: Modifier) {
    // The context is read during composition because the click lambda is not composable and cannot
    // read LocalContext itself.
    val mContext = LocalContext.current
    // Tapping does nothing when the team or its id is null; otherwise the team details screen
    // starts with that id.
    Column(
        modifier = modifier
            .clickable { team?.id?.let { TeamDetailsActivity.start(mContext, it) } },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A missing team or logo URL gives an empty string, and a missing name gives empty text,
        // so the column still takes its space.
        val imageUrl = team?.logoUrl ?: ""
        SimpleUrlImage(
            imageUrl, modifier = Modifier
                .size(Dimen.boxPaddingLarge)
        )
        NormalLabelSmallText(
            text = team?.name ?: "",
            modifier = Modifier
                .padding(top = Dimen.five)
                .wrapContentWidth(Alignment.Start),
            color = SportColors.white
        )
    }
}

/**
 * Status-driven result block used by the details header and, through screenType, by H2H and team
 * profile lists; highlighted changes text colours and is passed on to the text composables.
 */
@Composable
fun MatchItemResultHeader(
    modifier: Modifier = Modifier,
    data: HandballMatchData,
    highlighted: Boolean,
    screenType: ScreenType
) {
    // Missing scores are shown as dashes, for example homeScore 21 with a null awayScore gives "21
    // : -".
    val matchScore = "${data.homeScore ?: "-"} : ${data.awayScore ?: "-"}"
    // The secondary score line is omitted only when both secondary scores are null; 10 and null
    // gives "10 : -". Only the LIVE and POST branches display it.
    val setTitle = if (data.secondaryHomeScore == null && data.secondaryAwayScore == null) {
        null
    } else {
        "${data.secondaryHomeScore ?: "-"} : ${data.secondaryAwayScore ?: "-"}"
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // status is nullable, so the when has a null branch as well as one for each status it
        // handles.
        when (data.status) {

            HandballMatchStatus.PRE -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val calendar = Calendar.getInstance()
                    // startTime is read as epoch milliseconds into a default Calendar, so the
                    // kickoff time shown follows the device's time zone.
                    calendar.timeInMillis = data.startTime as Long //start time is not null for pre match
                    val preMatchTime = calendar.formatCalendar()
                    // Pre-match highlighting uses the live_green resource, unlike the TBA and
                    // cancelled branches, which use the theme highlight colour.
                    val textColor =
                        if (highlighted) colorResource(id = R.color.live_green) else Color.White
                    TitleMainTitleText(
                        text = preMatchTime,
                        modifier = Modifier.fillMaxWidth(),
                        highlighted = highlighted,
                        textColor = textColor,
                        textAlign = TextAlign.Center
                    )

                    // H2H always gets the generic date label. Other screens check "today" first,
                    // so a match on the current day gets the today label before the past-date
                    // check is reached. A match that started before today shows its date as
                    // two-digit day and month with a four-digit year, and anything else gets the
                    // generic label.
                    if (screenType == ScreenType.H2H) {
                        DateText(
                            text = stringResource(R.string.date_text),
                            highlighted = highlighted, live = false
                        )
                    } else {
                        if (data.startTime.isSameDayAsEpoch()) {
                            DateText(
                                text = stringResource(R.string.today_match_text),
                                highlighted = highlighted, live = false
                            )
                        } else if (data.startTime?.let { isBeforeToday(it) } == true) {
                            DateText(
                                text = formatDateTime(data.startTime ?: 0L,
                                        "dd.MM.yyyy"
                                    ),
                                highlighted = highlighted, live = false
                            )
                        } else {
                            DateText(
                                text = stringResource(R.string.date_text),
                                highlighted = highlighted, live = false
                            )
                        }
                    }

                }
            }

            // A match without a confirmed time shows placeholder dashes and the TBA label.
            // DateText is called without a live argument here, so it uses its default.
            HandballMatchStatus.PRE_TBA -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val textColor =
                        if (highlighted) AppTheme.colors.highlight else Color.White
                    TitleMainTitleText(
                        text = "- : -",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Dimen.five),
                        highlighted = highlighted,
                        textColor = textColor,
                        textAlign = TextAlign.Center
                    )
                    DateText(
                        text = stringResource(R.string.tba_match_text),
                        highlighted = highlighted
                    )
                }
            }

            HandballMatchStatus.LIVE -> {
                // Read once so the clock strip gets the match time captured with this composition
                // of data.
                val matchTime = data.time
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The score with its optional secondary line sits above the live clock strip,
                    // which always shows, with a dash when the time is Unknown.
                    ScoreText(leftText = matchScore, bottomText = setTitle, highlighted = highlighted)
                    LiveMatchText(
                        matchTime = matchTime
                    )
                }
            }

            HandballMatchStatus.POST -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ScoreText(leftText = matchScore, bottomText = setTitle, highlighted = highlighted)
                    // H2H and team profile lists show the match date after a result, or empty text
                    // when startTime is null; every other screen shows the ended label.
                    if (screenType == ScreenType.H2H || screenType == ScreenType.TEAM_PROFILE) {
                        val date = data.startTime?.let { formatDateTime(it, "dd.MM.yyyy") } ?: ""
                        DateText(text = date, highlighted = highlighted, live = false)
                    } else {
                        DateText(
                            text = stringResource(R.string.ended_match_text),
                            highlighted = highlighted, live = false
                        )
                    }
                }
            }

            // Same layout as the TBA branch; only the label text differs.
            HandballMatchStatus.CANCELLED -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    val textColor =
                        if (highlighted) AppTheme.colors.highlight else Color.White
                    TitleMainTitleText(
                        text = "- : -",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Dimen.five),
                        highlighted = highlighted,
                        textColor = textColor,
                        textAlign = TextAlign.Center
                    )

                    DateText(
                        text = stringResource(R.string.canceled_match_text),
                        highlighted = highlighted
                    )
                }
            }

            HandballMatchStatus.POSTPONED -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Postponed matches use ScoreText with fixed dashes and no secondary line
                    // instead of a title text. Unlike the other branches that pass live, DateText
                    // gets live = true here.
                    ScoreText(leftText = "- : -", highlighted = highlighted)
                    DateText(
                        text = stringResource(R.string.postponed_match_text),
                        highlighted = highlighted, live = true
                    )
                }
            }

            // With no status, nothing is drawn inside the outer column, though it still applies
            // the caller's modifier.
            null -> {}
        }
    }
}
