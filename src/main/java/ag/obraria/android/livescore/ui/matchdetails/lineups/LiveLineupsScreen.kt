/*
 * Draws a match's live lineups as two team tabs above a scrolling roster list, or a no-data screen
 * when neither team has roster items. LiveLineupsScreen owns the tab selection in a remembered
 * MutableStateFlowItem and passes it to ShowLineups. ShowLineups collects that flow, so clicking a
 * TeamSelectionButton writes the flag and triggers a recomposition with the other team's items and
 * swapped tab colors. Each list entry is either a section header (HeaderItem) or a player row
 * (LineupItem), and both go through RosterListEntry so their info and stats columns share one
 * width split.
 */
package ag.obraria.android.livescore.ui.matchdetails.lineups

import ag.obraria.android.livescore.mvvm.models.matchdetails.LiveRoster
import ag.obraria.android.livescore.mvvm.models.matchdetails.LiveRosterItem
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.NoDataScreen
import ag.obraria.android.livescore.ui.NormalLabelSmallText
import ag.obraria.android.livescore.ui.NormalLabelSmallTextAnnotated
import ag.obraria.android.livescore.ui.NormalLabelText
import ag.obraria.android.livescore.ui.makeFirstAndLastNameAnnotatedString
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.SportColors
import ag.obraria.android.livescore.ui.common.ThemeColors
import ag.obraria.android.livescore.ui.playerdetails.PlayerDetailsActivity
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.obraria.android.livescore.utils.MutableStateFlowItem
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

@Composable
fun LiveLineupsScreen(
    liveRoster: LiveRoster
) {
    // The no-data screen appears only when both rosters are empty; if just one team is empty, the
    // tabs still show and that team's tab lists nothing.
    if (liveRoster.awayTeamRoster.items.isEmpty() && liveRoster.homeTeamRoster.items.isEmpty()) {
        NoDataScreen()
    } else {
        // remember keeps the selection flag across recompositions and starts it on the home team;
        // without it each recomposition would build a new flag and jump back to home.
        ShowLineups(
            homeTeamName = liveRoster.homeTeamRoster.teamName,
            awayTeamName = liveRoster.awayTeamRoster.teamName,
            firstTeamShow = remember { MutableStateFlowItem(true) },
            homeItems = liveRoster.homeTeamRoster.items,
            awayItems = liveRoster.awayTeamRoster.items
        )
    }
}

@Composable
fun ShowLineups(
    homeTeamName: String,
    awayTeamName: String,
    firstTeamShow: MutableStateFlowItem<Boolean>,
    homeItems: List<LiveRosterItem>,
    awayItems: List<LiveRosterItem>
) {
    val context = LocalContext.current
    // Reading the flow through collectAsState makes this composable recompose whenever a tab
    // button calls setValue.
    val showHome = firstTeamShow.asStateFlow.collectAsState().value
    val firstTeamBackgroundColor: Color
    val secondTeamBackgroundColor: Color
    val firstTeamTextColor: Color
    val secondTeamTextColor: Color
    val items: List<LiveRosterItem>

    // The two branches mirror each other: the selected tab gets the primary background with
    // background-colored text, the other gets the background color with white text. The matching
    // team's list is picked here as well.
    if (showHome) {
        firstTeamBackgroundColor = AppTheme.colors.primary
        secondTeamBackgroundColor = AppTheme.colors.background
        firstTeamTextColor = AppTheme.colors.background
        secondTeamTextColor = SportColors.white
        items = homeItems
    } else {
        firstTeamBackgroundColor = AppTheme.colors.background
        secondTeamBackgroundColor = AppTheme.colors.primary
        firstTeamTextColor = SportColors.white
        secondTeamTextColor = AppTheme.colors.background
        items = awayItems
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(Dimen.medium))
        // The large zIndex makes the tab row draw above the list if the two overlap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .zIndex(100f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            TeamSelectionButton(
                modifier = Modifier.weight(1f),
                textColor = firstTeamTextColor,
                backgroundColor = firstTeamBackgroundColor,
                teamName = homeTeamName,
                onClick = {
                    firstTeamShow.setValue(true)
                }
            )

            TeamSelectionButton(
                modifier = Modifier.weight(1f),
                textColor = secondTeamTextColor,
                backgroundColor = secondTeamBackgroundColor,
                teamName = awayTeamName,
                onClick = {
                    firstTeamShow.setValue(false)
                }
            )
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = Dimen.medium, end = Dimen.five)
        ) {
            // Section entries become headers and Player entries become clickable player rows, in
            // the order the list gives them.
            items(
                items = items
            ) { item ->
                when (item) {
                    is LiveRosterItem.Section -> HeaderItem(section = item)
                    is LiveRosterItem.Player -> LineupItem(context = context, player = item)
                }
            }

        }

    }
}

/**
 * Renders one team tab whose label keeps to a single centered line. The caller passes a weighted
 * modifier, so two tabs split the row width equally.
 */
@Composable
fun TeamSelectionButton(
    modifier: Modifier = Modifier,
    textColor: Color,
    backgroundColor: Color,
    teamName: String,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(start = Dimen.medium, top = Dimen.medium, end = Dimen.medium)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Background comes before the vertical padding in the modifier chain, so the colored block
        // also covers that padding around the team name.
        NormalLabelText(
            text = teamName,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally)
                .background(backgroundColor)
                .padding(top = Dimen.medium, bottom = Dimen.medium)
                .clickable { onClick() },
            textColor = textColor,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * Builds one player row. The row opens PlayerDetailsActivity for player.playerId, and only when
 * player.clickable is true. The left cell holds shirt number, name, red-card marker and position;
 * the right cell holds the stat values.
 */
@Composable
fun LineupItem(
    context: Context,
    player: LiveRosterItem.Player
) {
    RosterListEntry(
        modifier = Modifier.clickable(
            enabled = player.clickable,
            onClick = {
                PlayerDetailsActivity.start(context, player.playerId)
            }
        ),
        playerInfoCell = {
            Row(
                modifier = Modifier.padding(top = Dimen.imagePadding, bottom = Dimen.imagePadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fixed 13dp width with end alignment makes shirt numbers line up on their
                // right edge, whether they have one or two digits.
                NormalLabelSmallText(
                    text = player.shirtNumber,
                    modifier = Modifier
                        .width(13.dp)
                        .wrapContentHeight()
                        .align(Alignment.CenterVertically),
                    textColor = ThemeColors.textColor(AppTheme),
                    textAlign = TextAlign.End
                )

                Column(modifier = Modifier
                    .weight(1f)
                    .padding(start = Dimen.medium),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The first name is shortened, and both names use size 13. maxLines = 1
                        // keeps each row to one name line.
                        NormalLabelSmallTextAnnotated(
                            text = makeFirstAndLastNameAnnotatedString(
                                firstName = player.firstName,
                                lastName = player.lastName,
                                shouldShortenFirstName = true,
                                firstNameFontSize = 13,
                                lastNameFontSize = 13
                            ),
                            textColor = ThemeColors.textColor(AppTheme),
                            maxLines = 1
                        )

                        // The marker box is drawn only when player.redCard is true. It is offset
                        // down 5dp so it sits level with the name text rather than the row's top.
                        if (player.redCard) {
                            Box(
                                modifier = Modifier
                                    .offset(y = 5.dp)
                                    .padding(start = 5.dp)
                                    .height(13.dp)
                                    .width(8.dp)
                                    .background(Color(0xFFCC1D1E))
                            )
                        }
                    }

                    // The position line sits under the name in the secondary text color.
                    NormalLabelSmallText(
                        text = player.positionDescription,
                        textColor = AppTheme.colors.secondaryText,
                    )
                }
            }
        },
        playerStatsCell = {
            Row(
                modifier = Modifier.padding(
                    top = Dimen.imagePadding,
                    bottom = Dimen.imagePadding
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Exactly six stat cells are drawn whatever the length of statValues. Missing
                // indices become empty strings, so a player with three values shows three blank
                // trailing cells and keeps the same column widths as other rows. Equal weights
                // give each cell one sixth of the stats width.
                for (i in 0..5) {
                    NormalLabelText(
                        text = player.statValues.getOrElse(i) { "" },
                        modifier = Modifier
                            .weight(0.25f)
                            .wrapContentHeight(),
                        textAlign = TextAlign.Center,
                        fontSize = 11.sp
                    )
                }
            }
        })
}

/**
 * Lays out one list entry as an info column taking 47% of the width and a stats column taking 53%,
 * with a divider underneath. Headers and player rows both use this split, so their columns line up
 * vertically.
 */
@Composable
fun RosterListEntry(
    modifier: Modifier = Modifier,
    playerInfoCell: @Composable () -> Unit,
    playerStatsCell: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 8dp start and Dimen.medium end padding apply to both header and player rows, so
        // changing them shifts every row in the list together.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 8.dp, end = Dimen.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(0.47f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                playerInfoCell()
            }

            Column(
                modifier = Modifier
                    .weight(0.53f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                playerStatsCell()
            }
        }

        // A divider follows each entry, headers included, so sections and players are separated
        // the same way.
        Divider(
            modifier = Modifier.height(Dimen.smallest)
        )
    }
}

/**
 * Builds the header row for one roster section. It adds 15dp above to separate sections, places a
 * "#" over the shirt-number column, shows the section's position label, and shows one title per
 * stat name.
 */
@Composable
fun HeaderItem(
    section: LiveRosterItem.Section
) {
    RosterListEntry(
        modifier = Modifier.padding(top = 15.dp),
        playerInfoCell = {
            Row(
                modifier = Modifier.padding(start = 7.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The "#" heads the shirt-number column of the player rows below it.
                ItemsTitleText(
                    "#",
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterVertically),
                    textColor = AppTheme.colors.secondaryText,
                    textAlign = TextAlign.Center,
                    fontSize = 12.sp
                )
                // positionRes and every entry of statNames are string resource IDs resolved here,
                // so the section model carries IDs rather than text.
                ItemsTitleText(
                    text = stringResource(id = section.positionRes),
                    fontSize = 11.sp,
                    textColor = AppTheme.colors.secondaryText,
                    modifier = Modifier.padding(start = 8.dp, end = Dimen.five)
                )
            }
        },
        playerStatsCell = {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // One equally weighted title is made per stat name. These titles line up with the
                // player rows' six stat cells only when statNames also has six entries, since the
                // player rows always draw six.
                for (statName in section.statNames) {
                    ItemsTitleText(
                        text = stringResource(id = statName),
                        fontSize = 11.sp,
                        textColor = AppTheme.colors.secondaryText,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .weight(0.25f)
                            .align(Alignment.CenterVertically)
                    )
                }
            }
        }
    )
}
