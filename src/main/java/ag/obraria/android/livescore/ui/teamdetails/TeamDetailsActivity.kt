/*
 * Shows one handball team's details screen, opened either by an explicit launch carrying a team id
 * or by a deep link. onCreate resolves the team id and asks TeamDetailsViewModel to load it. It
 * then renders from two state flows: the competition flow drives the theme, and the details flow
 * picks a loading view, a three-tab pager or a no-data screen. The header's subscription button
 * forwards to the view model's toggle. Screen-view tracking is sent from onResume and from
 * whichever pager page has settled, through handleTracking.
 */
package ag.obraria.android.livescore.ui.teamdetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import obraria.android.R
import ag.obraria.android.livescore.mvvm.models.HandballMatchData
import ag.obraria.android.livescore.mvvm.models.TeamDetailsResult
import ag.obraria.android.livescore.ui.common.MatchItem
import ag.obraria.android.livescore.ui.matchdetails.ScreenType
import ag.obraria.android.livescore.mvvm.viewmodels.TeamDetailsViewModel
import ag.obraria.android.livescore.notifications.ui.NotificationPermissionErrorDialogHelper
import ag.obraria.android.livescore.tracking.TrackingScreen
import ag.obraria.android.livescore.ui.DetailsViewWithTabs
import ag.obraria.android.livescore.ui.DetailsViewWithoutTabs
import ag.obraria.android.livescore.ui.NoDataScreen
import ag.obraria.android.livescore.ui.SimpleUrlImage
import ag.obraria.android.livescore.ui.SubscriptionIcon
import ag.obraria.android.livescore.ui.HeaderTitleText
import ag.obraria.android.livescore.ui.common.BannerView
import ag.obraria.android.livescore.ui.common.CompetitionThemeActivity
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.ScreenWithBanner
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.obraria.android.livescore.ui.theme.HblTheme
import ag.obraria.android.livescore.ui.teamdetails.items.TeamInfoItem
import ag.obraria.android.livescore.ui.teamdetails.items.TeamLastMatchItem
import ag.obraria.android.livescore.ui.teamdetails.items.TeamNextMatchItem
import ag.obraria.android.livescore.utils.HblContainerWithInsets
import ag.obraria.android.livescore.utils.deepLinkUri

/**
 * Lifecycle order matters: viewModel is only usable after onCreate assigns it, and teamId is first
 * read there, once the launching intent is available.
 */
class TeamDetailsActivity : CompetitionThemeActivity() {

    /**
     * Assigned in onCreate before setContent, so every composable below can read it; reading it
     * earlier throws because it is lateinit.
     */
    private lateinit var viewModel: TeamDetailsViewModel
    /**
     * The intent extra wins over the deep link, and the deep link's syTeamId wins over the
     * empty-string fallback. For example, a plain deep link with syTeamId=42 and no extras
     * resolves to "42". Being lazy, it is computed once, on its first read in onCreate.
     */
    private val teamId by lazy {
        val arguments: Bundle? = intent.extras
        val teamIdFromIntent = arguments?.getString(TEAM_ID_EXTRAS_KEY)
        teamIdFromIntent ?: intent.deepLinkUri()?.getQueryParameter("syTeamId") ?: ""
    }

    private val synergyTournamentId by lazy {
        intent.deepLinkUri()?.getQueryParameter("syTournamentId")
            ?: viewModel.competition.value.synergyId
    }

    companion object {
        private const val TEAM_ID_EXTRAS_KEY = "team_id"

        /**
         * Launches the screen with the id under TEAM_ID_EXTRAS_KEY, which is the key teamId reads
         * first.
         */
        fun start(context: Context, teamId: String) {
            // An empty id starts nothing, so callers get no error and no screen.
            if (teamId.isNotEmpty()) {
                val intent = Intent(context, TeamDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putString(TEAM_ID_EXTRAS_KEY, teamId)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Every screen-view event on this screen goes through here to the activity's trackingProvider.
     */
    private fun handleTracking(event: TrackingScreen) {
        trackingProvider.logScreenView(this, event)
    }

    /**
     * Draws two header rows on the header background. The top row holds back and subscription
     * buttons pushed to opposite edges, and the lower row holds the upper-cased name and the logo.
     */
    @Composable
    fun TeamDetailsHeaderView(
        name: String,
        logoUrl: String,
        subscribed: Boolean,
        subscriptionInProcess: Boolean,
        onToggleSubscription: () -> Unit
    ) {

        val context = LocalContext.current
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.headerBackground),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Assumes the composition's LocalContext is an Activity, as it is when hosted by
                // this activity's setContent; any other context would make the cast throw.
                IconButton(onClick = { (context as Activity).finish() }) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "",
                        tint = Color.White
                    )
                }

                // The icon reflects the subscribed and in-process flags, and both callers in
                // onCreate pass false for in-process.
                IconButton(onClick = { onToggleSubscription() }) {
                    SubscriptionIcon(subscribed, subscriptionInProcess)
                }

            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.headerBackground),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty name, as passed while loading, drops the title entirely, leaving the
                // logo alone in the row.
                if (name.isNotEmpty()) {
                    // The 0.85 weight pairs with the logo's 0.15, so the title takes most of the
                    // row and the logo the rest.
                    HeaderTitleText(
                        text = name.uppercase(),
                        modifier = Modifier
                            .weight(0.85f)
                            .padding(
                                start = Dimen.defaultPadding,
                                top = Dimen.smallPadding,
                                end = Dimen.defaultPadding
                            )
                            .wrapContentWidth(Alignment.Start)
                            .background(AppTheme.colors.titleBackground, RectangleShape)
                            .padding(Dimen.textPadding),
                        textColor = AppTheme.colors.titleText
                    )
                }
                // The logo is drawn even when its URL is empty, as in the loading header.
                SimpleUrlImage(
                    imageUrl = logoUrl,
                    modifier = Modifier
                        .weight(0.15f)
                        .padding(end = Dimen.defaultPadding)
                        .size(Dimen.logoSize)
                        .wrapContentWidth(Alignment.End),
                    contentScale = ContentScale.Fit,
                    alignment = Alignment.TopEnd
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider keyed on this activity hands back the same view model across
        // configuration changes, but load still runs on every onCreate.
        viewModel = ViewModelProvider(this)[TeamDetailsViewModel::class.java]
        viewModel.load(teamId)

        setContent {
            // The theme follows the competition flow and recomposes whenever it emits a new value.
            HblTheme(viewModel.competition.collectAsState().value) {
                HblContainerWithInsets {
                    // Every new details value recomposes the when below, so Loading, Ready and any
                    // other result swap views in place.
                    val viewData by viewModel.details.collectAsState()
                    val coroutineScope = rememberCoroutineScope()
                    // Composed alongside the screen with this activity and the view model's
                    // notification repository.
                    NotificationPermissionErrorDialogHelper(
                        activity = this,
                        notificationRepository = viewModel.repositories.notificationRepository
                    )
                    // The details content and the banner are handed over separately;
                    // ScreenWithBanner decides their placement.
                    ScreenWithBanner(
                        content = {
                            when (val result = viewData) {
                                is TeamDetailsResult.Loading -> {
                                    // While loading, the header shows only buttons, and a toggle
                                    // there uses the teamId resolved from the intent rather than
                                    // an id from loaded data.
                                    DetailsViewWithoutTabs(
                                        header = {
                                            TeamDetailsHeaderView(
                                                name = "",
                                                logoUrl = "",
                                                subscribed = false,
                                                subscriptionInProcess = false,
                                                onToggleSubscription = { viewModel.toggleSubscription(teamId) }
                                            )
                                        },
                                        content = { PlaceholderContent(70.dp) }
                                    )
                                }
                                is TeamDetailsResult.Ready -> {
                                    // Three tabs: overview, squad and matches
                                    val pagerState = rememberPagerState(pageCount = { 3 })
                                    Scaffold(modifier = Modifier.fillMaxSize()) { _ ->
                                        Box(modifier = Modifier.fillMaxSize()) {
                                            Column {
                                                // Each label is paired with its page index, and
                                                // these indices must match the page branches in
                                                // TeamDetailsPager.
                                                val tabs = listOf(
                                                    stringResource(R.string.team_details_overview) to 0,
                                                    stringResource(R.string.team_details_squad) to 1,
                                                    stringResource(R.string.team_details_matches) to 2
                                                )
                                                // The tab row and the pager share pagerState, so a
                                                // tab tap, run in coroutineScope, and a swipe move
                                                // the same page.
                                                DetailsViewWithTabs(
                                                    header = {
                                                        TeamDetailsHeaderView(
                                                            name = result.teamDetailsData.name,
                                                            logoUrl = result.teamDetailsData.logo,
                                                            subscribed = result.teamDetailsData.subscribed,
                                                            subscriptionInProcess = false,
                                                            onToggleSubscription = {
                                                                viewModel.toggleSubscription(result.teamDetailsData.id)
                                                            }
                                                        )
                                                    },
                                                    pagerState = pagerState,
                                                    coroutineScope = coroutineScope,
                                                    tabs = tabs,
                                                    notificationRepository = viewModel.repositories.notificationRepository,
                                                    content = {
                                                        TeamDetailsPager(pagerState, result)
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                                else -> NoDataScreen()
                            }
                        },
                        banner = {
                            BannerView(trackingProvider = trackingProvider)
                        }
                    )
                }
            }
        }
    }

    /**
     * Renders one page per index. With the page count of 3 set in onCreate, only pages 0 to 2 are
     * requested, so the else branch matters only if that count grows.
     */
    @Composable
    private inline fun TeamDetailsPager(
        pagerState: androidx.compose.foundation.pager.PagerState,
        result: TeamDetailsResult.Ready
    ) {
        val data = result.teamDetailsData
        // With key null, pages are identified by position, so page state follows the index.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(top = Dimen.defaultPadding),
            pageSpacing = 0.dp,
            userScrollEnabled = true,
            reverseLayout = false,
            key = null
        ) { page ->
            when (page) {
                0 -> {
                    // Only the overview page scrolls its own column, because it stacks several
                    // variable-height items.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                    ) {
                        TeamInfoItem(data = data)
                        // Both guards are needed because first() throws on an empty list. A team
                        // with no recorded last match simply shows no last-match card.
                        if (data.lastMatches.isNotEmpty()) {
                            TeamLastMatchItem(
                                teamLastMatchDataItem = data.lastMatches.first(),
                                statisticsData = data.matchTeamsStatistics
                            )
                        }
                        if (data.nextMatches.isNotEmpty()) {
                            TeamNextMatchItem(data = data.nextMatches.first())
                        }
                    }
                    // Tracking runs once each time this page becomes the settled page of the
                    // pager, not on every composition.
                    if (page == pagerState.settledPage) LaunchedEffect(Unit) { handleTracking(TrackingScreen.TeamDetailsOverview) }
                }

                1 -> {
                    // The squad page passes the squad list straight through, so its layout and
                    // empty handling belong to TeamSquad.
                    TeamSquad(squadData = data.squad)
                    if (page == pagerState.settledPage) LaunchedEffect(Unit) { handleTracking(TrackingScreen.TeamDetailsSquad) }
                }

                2 -> {
                    // Both lists go in whole, unlike the overview, which shows only the first of
                    // each.
                    TeamMatchesList(
                        nextMatches = data.nextMatches,
                        lastMatches = data.lastMatches
                    )
                    if (page == pagerState.settledPage) LaunchedEffect(Unit) { handleTracking(TrackingScreen.TeamDetailsMatches) }
                }

                else -> {
                    NoDataScreen()
                }
            }
        }
    }


    /**
     * Runs on every resume, including returns from other screens, and always reports the overview
     * screen whichever tab is showing.
     */
    override fun onResume() {
        super.onResume()
        handleTracking(TrackingScreen.TeamDetailsOverview)
    }
}

/**
 * The header-less loading state: a strip of [height] above the loading circle.
 */
@Composable
private fun PlaceholderContent(height: Dp) {
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.height(height))
        // The first call obtains the shared loading composable and the second runs it inside this
        // column, below the spacer.
        TeamDetailsComposableSingletonsKt.instance.loadingContent()()
    }
}

/**
 * The matches tab: the next matches under their header, then the last matches under theirs,
 * each match followed by a divider; a tap on a match opens it.
 */
@Composable
private fun TeamMatchesList(nextMatches: List<HandballMatchData>, lastMatches: List<HandballMatchData>) {
    // The same holder supplies both section headers and the divider used after every match row.
    val singletons = TeamMatchesComposableSingletonsKt.instance
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // A section and its header appear only when its list is non-empty. For example, two next
        // matches and no last matches give one header, two match rows and two dividers, with no
        // bottom header.
        if (nextMatches.isNotEmpty()) {
            item(content = singletons.topHeaderContent())
            items(nextMatches) { match ->
                MatchItem(matchData = match, screenType = ScreenType.TEAM_PROFILE)
                // The divider lambda is invoked with the current item scope as receiver, so it
                // renders inside the same lazy item as the match above it.
                singletons.dividerContent()(this)
            }
        }
        if (lastMatches.isNotEmpty()) {
            // Last matches always follow the next matches, after their own header.
            item(content = singletons.bottomHeaderContent())
            items(lastMatches) { match ->
                MatchItem(matchData = match, screenType = ScreenType.TEAM_PROFILE)
                singletons.dividerContent()(this)
            }
        }
    }
}
