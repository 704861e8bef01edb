/*
 * Renders a live league table in Compose as a loading screen, a no-data screen, an empty-state
 * screen, a single scrolling table or two swipeable tabs of tables. LiveStandingsScreen chooses
 * the mode from its inputs and passes TournamentStandings lists down. Each table is a
 * StandingsTopLine header, one LiveStandingsItem row per RankingTableItem and an optional
 * StandingsBottomLine legend. Header and rows share fixed-width spacers and the same column
 * weights so the columns line up, and the promotion and relegation row colors match the legend
 * squares. Tapping a row whose team has an id opens TeamDetailsActivity for that id.
 */
package ag.obraria.android.livescore.ui.livetable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import obraria.android.R.drawable as Drawables
import obraria.android.R.string as Strings
import ag.obraria.android.livescore.mvvm.models.standings.RankingTableItem
import ag.obraria.android.livescore.mvvm.models.standings.TournamentStandings
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.SportColors
import ag.obraria.android.livescore.ui.common.ScrollableTabCommon
import ag.obraria.android.livescore.ui.common.standingsTextColor
import ag.obraria.android.livescore.ui.CaptionText
import ag.obraria.android.livescore.ui.HeaderTitleText
import ag.obraria.android.livescore.ui.ItemsTitleTextTab
import ag.obraria.android.livescore.ui.LoadingScreen
import ag.obraria.android.livescore.ui.NoDataScreen
import ag.obraria.android.livescore.ui.NormalLabelSmallText
import ag.obraria.android.livescore.ui.NormalLabelText
import ag.obraria.android.livescore.ui.SimpleUrlImage
import ag.obraria.android.livescore.ui.teamdetails.TeamDetailsActivity
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.obraria.android.livescore.ui.theme.HblFonts
import obraria.mobile.sdk.synergysports.model.common.StandingsRuleType
import obraria.mobile.sdk.synergysports.model.common.StandingsRuleValue
import kotlinx.coroutines.launch

/**
 * Entry point for the live table; a null list means the data is still loading, while a non-null
 * list decides between the no-data, single-table and tabbed layouts.
 */
@Composable
fun LiveStandingsScreen(
    list: List<TournamentStandings>?,
    showEmpty: Boolean = false,
    isTabbed: Boolean = true,
    liveStandingsTeamColoringToggle: Map<String, String>? = null,
    onShown: () -> Unit = {},
) {
    // Keyed on Unit, so onShown runs once when this screen enters composition and not again when a
    // recomposition brings a new list.
    LaunchedEffect(Unit) { onShown() }

    when {
        // The branches are checked in order, so showEmpty wins even when list is null or full.
        showEmpty -> EmptyLivetable()
        list == null -> LoadingScreen()
        list.isEmpty() -> NoDataScreen()
        // Tabs are used only with at least two standings; with isTabbed false, or with a single
        // entry, the else branch shows just the first entry.
        isTabbed && list.size > 1 -> TabbedLiveStandings(list, liveStandingsTeamColoringToggle)
        else ->
            Box(contentAlignment = Alignment.TopStart) {
                // The header, the rows and the legend all sit in one LazyColumn, so the header
                // scrolls away together with the rows.
                LazyColumn(modifier = Modifier.fillMaxHeight()) {
                    item {
                        StandingsTopLine()
                    }
                    // If the first standings has no items, only the header line is shown and the
                    // legend is skipped.
                    list.firstOrNull()?.items?.let { rankingItems ->
                        items(rankingItems.size) {
                            // Rows keep the order of the items list, because the index passed by
                            // items() reads the list directly.
                            LiveStandingsItem(rankingItems[it])
                        }
                        // The result is not used.
                        rankingItems.any {
                            // Relegation and promotion are the only rule types that get colored
                            // rows in LiveStandingsItem.
                            it.standingsRuleType == StandingsRuleType.RELEGATION ||
                                it.standingsRuleType == StandingsRuleType.PROMOTION
                        }
                        item {
                            // The legend title depends on the first item's rule value; for
                            // example, a first row with LEAGUE_EHF gives the European cup string
                            // instead of the promotion string.
                            StandingsBottomLine(getTitleForPromotion(rankingItems))
                        }
                    }
                }
            }
    }
}

/**
 * Empty-state layout made of an uppercased title on a surface-colored box, a description and two
 * images side by side.
 */
@Composable
fun EmptyLivetable() {
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Because the surface background is applied after the outer padding and wrapContentWidth,
        // it covers only the text plus its inner five-unit padding, not the full row width.
        HeaderTitleText(
            stringResource(id = Strings.livetable_empty_title).uppercase(),
            modifier = Modifier
                .padding(Dimen.horizontalPadding, Dimen.default, Dimen.horizontalPadding, 0.dp)
                .wrapContentWidth(Alignment.Start)
                .background(color = AppTheme.colors.surface, shape = RectangleShape)
                .padding(Dimen.five),
            color = AppTheme.colors.primaryText,
            maxLines = 3,
        )
        NormalLabelSmallText(
            stringResource(id = Strings.livetable_empty_description),
            modifier = Modifier
                .padding(Dimen.horizontalPadding, Dimen.larger, Dimen.horizontalPadding, 0.dp)
                .wrapContentWidth(Alignment.Start)
                .padding(Dimen.five),
            color = AppTheme.colors.secondaryText,
            maxLines = 5,
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The two images take weights 0.4 and 0.4 with a 0.1 gap, so together they fill nine
            // tenths of the row width left after the fixed paddings.
            Image(painterResource(id = Drawables.livetable_empty_left), "",
                Modifier
                    .wrapContentWidth()
                    .padding(start = Dimen.boxPaddingLarge, top = Dimen.headerHeight)
                    .weight(0.4f)
                    .width(Dimen.largerImageWidth)
                    .wrapContentHeight())
            // A transparent Divider with weight 0.1 works only as the gap between the two images.
            Divider(modifier = Modifier
                .weight(0.1f), color = SportColors.transparent)
            Image(painterResource(id = Drawables.livetable_empty_right), "",
                Modifier
                    .wrapContentWidth()
                    .padding(top = Dimen.headerHeight, end = Dimen.boxPaddingLarge)
                    .weight(0.4f)
                    .width(Dimen.largerImageWidth)
                    .wrapContentHeight())
        }
    }
}

/**
 * One table row: a colored stripe, position, logo, team name, played, points and difference,
 * followed by a divider line.
 */
@Composable
fun LiveStandingsItem(
    data: RankingTableItem,
) {
    val context = LocalContext.current
    // The user's system font scale; it decides below whether the full or the medium team name is
    // shown.
    val fontScale = LocalConfiguration.current.fontScale
    // The row text size is fixed here, while the header in StandingsTopLine uses a slightly larger
    // size.
    val labelSmallText = 11.sp

    val purpleColorDark = AppTheme.colors.surface
    // The promotion row tint is the surface color at 20% alpha; the legend square in
    // StandingsBottomLine uses the full surface color.
    val purpleColorLight = purpleColorDark.copy(alpha = 0.2f)

    val promotion = data.standingsRuleType
    // Destructured into the stripe color and the row background; for example, PROMOTION gives the
    // surface color as the stripe and its 20% tint as the background.
    val (underlineColor: Color, labelColor: Color) = when (promotion) {
        StandingsRuleType.PROMOTION -> Pair(purpleColorDark, purpleColorLight)
        // The relegation stripe uses the same color value as the relegation square in
        // StandingsBottomLine.
        StandingsRuleType.RELEGATION -> Pair(Color(0xFFBFBFBF), Color(0xFFF1F0F0))
        else -> Pair(SportColors.transparent, SportColors.transparent)
    }

    Box(contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // White is painted first and the tint on top, so a translucent tint such as the 20%
            // promotion color shows over white and not over whatever lies behind the list.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color.White, shape = RectangleShape)
                    .height(Dimen.boxPaddingLarge)
                    .background(color = labelColor)
                    .clickable {
                        // Rows with no team, or a team without an id, do nothing when tapped.
                        data.team?.id?.let { TeamDetailsActivity.start(context, it) }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This stripe has the same Dimen.smallest width as the transparent spacer at the
                // start of StandingsTopLine, which keeps the header columns aligned with the rows.
                Divider(modifier = Modifier
                    .width(Dimen.smallest)
                    .height(Dimen.boxPaddingLarge), color = underlineColor)
                NormalLabelText(
                    data.position,
                    modifier = Modifier.padding(
                        start = Dimen.medium,
                        top = Dimen.medium,
                        end = Dimen.medium,
                        bottom = Dimen.five
                    ),
                    color = AppTheme.colors.labelText,
                    bold = true,
                    fontSize = labelSmallText,
                )
                // A missing logo URL is passed as an empty string instead of null.
                SimpleUrlImage(
                    data.team?.teamLogoUrl ?: "",
                    Modifier
                        .width(Dimen.teamSquadPadding)
                        .padding(end = Dimen.five),
                )
                // The full name is shown below font scale 1.6, for example at 1.3, and the medium
                // name from 1.6 upward, for example at 2.0. A missing team gives empty text.
                NormalLabelText(
                    if (fontScale < 1.6f) data.team?.name ?: "" else data.team?.mediumName ?: "",
                    modifier = Modifier
                        .padding(
                            start = Dimen.tiny,
                            top = Dimen.medium,
                            bottom = Dimen.five
                        )
                        .weight(0.52f),
                    color = AppTheme.standingsTextColor,
                    fontSize = labelSmallText,
                )
                // The played, points and difference columns each take weight 0.12, and the name
                // takes 0.52; these weights must match StandingsTopLine or the columns drift
                // apart.
                NormalLabelText(
                    data.standingsPlayed,
                    modifier = Modifier
                        .padding(start = Dimen.medium, top = Dimen.medium, bottom = Dimen.five)
                        .weight(0.12f)
                        .align(Alignment.CenterVertically),
                    color = AppTheme.standingsTextColor,
                    textAlign = TextAlign.Center,
                    fontSize = labelSmallText,
                )
                NormalLabelText(
                    data.standingsPoints,
                    modifier = Modifier
                        .padding(top = Dimen.medium, bottom = Dimen.five)
                        .weight(0.12f)
                        .align(Alignment.CenterVertically),
                    color = AppTheme.standingsTextColor,
                    textAlign = TextAlign.Center,
                    fontSize = labelSmallText,
                )
                // The start padding reuses Dimen.dividerHeight, the same value used for the diff
                // header in StandingsTopLine.
                NormalLabelText(
                    data.standingsDiff,
                    modifier = Modifier
                        .padding(
                            start = Dimen.dividerHeight,
                            top = Dimen.medium,
                            end = Dimen.tiny,
                            bottom = Dimen.five
                        )
                        .weight(0.12f)
                        .align(Alignment.CenterVertically),
                    color = AppTheme.standingsTextColor,
                    textAlign = TextAlign.Center,
                    fontSize = labelSmallText,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A thin line drawn in the divider color under each row.
                Divider(
                    modifier = Modifier.height(Dimen.dividerHeight),
                    color = AppTheme.colors.divider
                )
            }
        }
    }
}

/**
 * Returns a string resource id for the promotion legend, chosen only from the first item's
 * standingsRuleValue. An empty list or a null value gives the plain promotion text.
 */
private fun getTitleForPromotion(list: List<RankingTableItem>): Int {
    val promotion = list.firstOrNull()?.standingsRuleValue ?: return Strings.livetable_legend_promotion
    return when (promotion) {
        // CHAMPIONS_LEAGUE and LEAGUE_EHF share one branch through the comma-separated conditions
        // and map to the European cup legend.
        StandingsRuleValue.CHAMPIONS_LEAGUE,
        StandingsRuleValue.LEAGUE_EHF,
        -> Strings.livetable_legend_european_cup
        else -> Strings.livetable_legend_promotion
    }
}

/**
 * Two-tab layout in which tab index i shows liveStandingsState[i], along with the matching title
 * and subtitle.
 */
@Composable
fun TabbedLiveStandings(
    liveStandingsState: List<TournamentStandings>,
    liveStandingsTeamColoringToggle: Map<String, String>?,
) {
    // The toggle map stores its values as strings; a null map or a missing key counts as "false",
    // so the first tab then shows no legend.
    val pfjHbl2ToggleValue =
        liveStandingsTeamColoringToggle?.get("show_promotion_relegation_on_hbl2") ?: "false"
    val titles = listOf(
        stringResource(id = Strings.livetable_tab_first),
        stringResource(id = Strings.livetable_tab_second),
    )
    val subtitles = listOf(
        stringResource(id = Strings.livetable_tab_first_subtitle),
        stringResource(id = Strings.livetable_tab_second_subtitle),
    )
    // The page count follows titles, so there are exactly two pages even if more standings are
    // passed in.
    val pagerState = rememberPagerState { titles.size }
    // animateScrollToPage is a suspend function, so tab clicks start it in this composition-bound
    // scope.
    val coroutineScope = rememberCoroutineScope()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ScrollableTabCommon(pagerState) {
            // The selected state is read from pagerState.currentPage, so swiping the pager also
            // moves the tab highlight.
            titles.forEachIndexed { index, title ->
                val selected = pagerState.currentPage == index
                // The selected tab is drawn in full white and the other tab at half alpha.
                Tab(
                    selected = selected,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                    text = {
                        Column(
                            modifier = Modifier.padding(bottom = Dimen.five),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            ItemsTitleTextTab(
                                title,
                                modifier = Modifier.padding(bottom = Dimen.tiny),
                                fontFamily = HblFonts.sofiaSansRegular,
                            )
                        }
                    },
                    selectedContentColor = Color.White,
                    unselectedContentColor = Color.White.copy(alpha = 0.5f),
                )
            }
        }

        // This keeps the pager from being built with fewer than two standings, since pages read
        // the list by page index.
        if (liveStandingsState.size > 1) {
            // Each page gets its own remembered list state, so page 0 and page 1 keep separate
            // scroll positions while they stay composed.
            HorizontalPager(
                state = pagerState,
            ) { page ->
                val listState = rememberLazyListState()

                LazyColumn(
                    modifier = Modifier.fillMaxHeight(),
                    state = listState,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The legend always appears on page 1; on page 0 it appears only when the
                    // toggle value is exactly "true".
                    val showBottomLine = page != 0 || pfjHbl2ToggleValue == "true"

                    item {
                        StandingsTopLine()
                    }

                    // Content follows the page being composed.
                    val tabData = liveStandingsState[page].items

                    // Each page lists every item of its standings with LiveStandingsItem, the same
                    // row used by the single-table layout.
                    items(tabData.size) {
                        LiveStandingsItem(
                            tabData[it]
                        )
                    }

                    // Legend, subtitle and bottom spacing form one lazy item, so they scroll in
                    // together after the last row.
                    item {
                        if (showBottomLine) {
                            // The tabbed layout always uses the plain promotion title and does not
                            // call getTitleForPromotion.
                            StandingsBottomLine(Strings.livetable_legend_promotion)
                        }
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Padding on a zero-size Spacer makes it twice Dimen.medium wide,
                            // which indents the subtitle.
                            Spacer(modifier = Modifier.padding(Dimen.medium))
                            // The subtitle is indexed by page, which stays valid because both
                            // pages and subtitles number two.
                            CaptionText(
                                text = subtitles[page],
                                modifier = Modifier.padding(
                                    top = Dimen.five,
                                    end = Dimen.sectionPadding
                                ),
                                color = AppTheme.colors.secondaryText,
                                maxLines = 7,
                            )
                        }
                        Spacer(modifier = Modifier.padding(bottom = Dimen.sectionPadding))
                    }
                }
            }
        }
    }
}

/**
 * Column header row followed by a full-width line; its spacers and weights mirror
 * LiveStandingsItem so labels sit above their values.
 */
@Composable
fun StandingsTopLine() {
    val verticalPadding = Dimen.headerVerticalPadding
    val headerTextSize = 12.sp

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = SportColors.white, shape = RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // This transparent spacer takes the place of the colored stripe that each row draws at its
        // start.
        Divider(
            modifier = Modifier
                .width(Dimen.smallest)
                .height(Dimen.headerHeight),
            color = SportColors.transparent
        )
        NormalLabelText(
            stringResource(id = Strings.livetable_header_position),
            modifier = Modifier
                .padding(Dimen.medium, verticalPadding, Dimen.medium, verticalPadding)
                .align(alignment = Alignment.CenterVertically),
            color = AppTheme.colors.secondaryText,
            fontSize = headerTextSize,
        )

        // A transparent spacer as wide as the team logo in each row, including the same end
        // padding, so the team label lines up with the names.
        Divider(
            modifier = Modifier
                .width(Dimen.teamSquadPadding)
                .padding(end = Dimen.five),
            color = SportColors.transparent,
        )

        // The weights 0.52 and 0.12 below must stay equal to the ones in LiveStandingsItem.
        NormalLabelText(
            stringResource(id = Strings.livetable_header_team),
            modifier = Modifier
                .padding(start = Dimen.tiny, top = verticalPadding, bottom = verticalPadding)
                .weight(0.52f)
                .align(alignment = Alignment.CenterVertically),
            color = AppTheme.colors.secondaryText,
            fontSize = headerTextSize,
        )
        NormalLabelText(
            stringResource(id = Strings.livetable_header_played),
            modifier = Modifier
                .padding(start = Dimen.medium, top = verticalPadding, bottom = verticalPadding)
                .weight(0.12f)
                .align(alignment = Alignment.CenterVertically),
            color = AppTheme.colors.secondaryText,
            textAlign = TextAlign.Center,
            fontSize = headerTextSize,
        )
        NormalLabelText(
            stringResource(id = Strings.livetable_header_points),
            modifier = Modifier
                .padding(top = verticalPadding, bottom = verticalPadding)
                .weight(0.12f).align(alignment = Alignment.CenterVertically),
            color = AppTheme.colors.secondaryText,
            textAlign = TextAlign.Center,
            fontSize = headerTextSize,
        )
        NormalLabelText(
            stringResource(id = Strings.livetable_header_diff),
            modifier = Modifier
                .padding(Dimen.dividerHeight, verticalPadding, Dimen.tiny, verticalPadding)
                .weight(0.12f)
                .align(alignment = Alignment.CenterVertically),
            color = AppTheme.colors.secondaryText,
            textAlign = TextAlign.Center,
            fontSize = headerTextSize,
        )
    }
    // This line is emitted after the header Row and not inside it; the divider is inset by
    // Dimen.smallest on each side.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Dimen.smallest, end = Dimen.smallest),
            color = AppTheme.colors.secondaryText
        )
    }
}

/**
 * Legend line with a promotion square captioned by titleText and a relegation square with a fixed
 * caption. titleText must be a string resource id.
 */
@Composable
fun StandingsBottomLine(titleText: Int) {
    Row(
        modifier = Modifier.height(Dimen.teamSquadPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(modifier = Modifier.padding(Dimen.medium))
        // The square uses the surface color, the same color as the stripe on promotion rows.
        Divider(
            modifier = Modifier
                .padding(end = Dimen.five)
                .size(Dimen.medium)
                .align(Alignment.CenterVertically),
            color = AppTheme.colors.surface,
        )
        CaptionText(
            text = stringResource(id = titleText),
            modifier = Modifier
                .padding(end = Dimen.five)
                .align(Alignment.CenterVertically),
            color = AppTheme.colors.secondaryText,
        )
        // Like the leading spacer, this takes twice Dimen.medium and separates the two legend
        // entries.
        Spacer(modifier = Modifier.padding(Dimen.medium))
        // The same color value as the relegation row stripe in LiveStandingsItem.
        Divider(
            modifier = Modifier
                .padding(end = Dimen.five)
                .size(Dimen.medium)
                .align(Alignment.CenterVertically),
            color = Color(0xFFBFBFBF),
        )
        CaptionText(
            text = stringResource(id = Strings.livetable_legend_relegation),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = AppTheme.colors.secondaryText,
        )
    }
}
