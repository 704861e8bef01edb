/*
 * Shows the details of one match. An id comes from the launching intent's extras or from a deep
 * link, MatchDetailsViewModel is asked to load that match, and its state flow is rendered with
 * Compose. The Loading and Error states show a header-only view. The Ready state builds a tabbed
 * pager whose pages map each MatchDetailsTab variant to its own screen. The NavigationViewModel's
 * active tournament sets the theme and the header text. The companion builds launch intents whose
 * extra keys must match the keys the lazy id properties read back.
 */
package ag.obraria.android.livescore.ui.matchdetails

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.competition.Competition
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsState
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsTab
import ag.obraria.android.livescore.mvvm.viewmodels.MatchDetailsViewModel
import ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel
import ag.obraria.android.livescore.notifications.ui.NotificationPermissionErrorDialogHelper
import ag.obraria.android.livescore.tracking.TrackingScreen
import ag.obraria.android.livescore.ui.DetailsViewWithTabs
import ag.obraria.android.livescore.ui.DetailsViewWithoutTabs
import ag.obraria.android.livescore.ui.LoadingScreen
import ag.obraria.android.livescore.ui.common.BannerView
import ag.obraria.android.livescore.ui.common.CompetitionThemeActivity
import ag.obraria.android.livescore.ui.common.PageScaffold
import ag.obraria.android.livescore.ui.livetable.LiveStandingsScreen
import ag.obraria.android.livescore.ui.matchdetails.lineups.LiveLineupsScreen
import ag.obraria.android.livescore.ui.matchdetails.lineups.PreviousLineupsScreen
import ag.obraria.android.livescore.ui.matchdetails.sectionedtab.MatchInfoScreen
import ag.obraria.android.livescore.ui.matchdetails.statistics.MatchStatsScreen
import ag.obraria.android.livescore.ui.matchdetails.timeline.TimeLineScreen
import ag.obraria.android.livescore.ui.theme.HblTheme
import ag.obraria.android.livescore.utils.ConnectionState
import ag.obraria.android.livescore.utils.DateFormats
import ag.obraria.android.livescore.utils.HblContainerWithInsets
import ag.obraria.android.livescore.utils.deepLinkUri
import ag.obraria.android.livescore.ui.AppDivider
import obraria.sdk.SRSDK

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider

import java.util.Calendar

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Both view models are assigned in onCreate before setContent. Every composable below reads them,
 * so none of them may run earlier.
 */
class MatchDetailsActivity : CompetitionThemeActivity() {

    /**
     * The cast runs on first access and throws ClassCastException if the application object is of
     * another class.
     */
    val app: LivescoreApplication by lazy {
        application as LivescoreApplication
    }

    /**
     * This tries the string extra first, then the deep link's "syMatchId" query parameter, and
     * falls back to an empty string so that loadMatch always gets a non-null argument.
     */
    private val matchId by lazy {
        intent.extras?.getString(EXTRA_MATCH_ID)
            ?: intent.deepLinkUri()?.getQueryParameter("syMatchId")
            ?: ""
    }

    /**
     * getLong returns the sentinel when the key is absent, and takeIf turns that into null. For
     * example, a missing extra gives -98 and then null, while an extra of 1234 stays 1234. A null
     * extras bundle also yields null.
     */
    private val obrariaId by lazy {
        intent.extras?.getLong(EXTRA_OBRARIA_MATCH_ID, OBRARIA_MATCH_ID_DEFAULT_VALUE)
            ?.takeIf { it != OBRARIA_MATCH_ID_DEFAULT_VALUE }
    }

    /**
     * Both are lateinit. Reading either one before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigationViewModel: NavigationViewModel
    private lateinit var matchDetailsViewModel: MatchDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider scoped to the activity returns the same instances after a
        // configuration change. The load call below still runs on every onCreate, recreation
        // included.
        navigationViewModel = ViewModelProvider(this)[NavigationViewModel::class.java]

        // loadMatch runs only when the obraria id is null. A obraria id passed in the intent
        // takes precedence over matchId.
        matchDetailsViewModel = ViewModelProvider(this)[MatchDetailsViewModel::class.java].also { viewModel ->
            obrariaId?.let { viewModel.loadMatchByObrariaId(it) } // Prefer ID over synMatchId
            ?: viewModel.loadMatch(matchId)
        }

        // setContent comes after the view models are assigned because MatchDetailsRoot and its
        // children dereference them.
        setContent {
            MatchDetailsRoot()
        }
    }

    @Composable
    private fun MatchDetailsRoot() {
        // Collecting as state recomposes the theme and the header whenever the active tournament
        // changes.
        val competition by navigationViewModel.activeTournament.collectAsState()
        HblTheme(competition) {
            HblContainerWithInsets {
                MatchDetailsContent(competition)
            }
        }
    }

    @Suppress("LongMethod")
    @Composable
    private fun MatchDetailsContent(competition: Competition) {
        val coroutineScope = rememberCoroutineScope()
        // The value is read once into a local val. This lets the when below smart-cast it, so the
        // Ready branch can reach content directly.
        val matchDetailsState = matchDetailsViewModel.state.collectAsState()
            .value

        val connectionState = app.networkState.asStateFlow.collectAsState()
        // The key is the connection value, so this effect reruns whenever it changes, and the SDK
        // is initialized each time it reads as connected.
        LaunchedEffect(connectionState.value) {
            if (connectionState.value == ConnectionState.CONNECTED) {
                SRSDK.initialize()
            }
        }

        // This is placed before the when, so it is composed in every load state, not only when the
        // match is ready.
        NotificationPermissionErrorDialogHelper(this, matchDetailsViewModel.notificationState)

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Loading shows a spinner and Error shows only a divider. Both keep the back-only
            // header, so the user can leave in every state.
            when (matchDetailsState) {
                is MatchDetailsState.Loading -> DetailsViewWithoutTabs(
                    content = { LoadingContent() },
                    header = { HeaderContent() },
                )

                is MatchDetailsState.Error -> DetailsViewWithoutTabs(
                    content = { DividerContent() },
                    header = { HeaderContent() },
                )

                is MatchDetailsState.Ready -> {
                    val tabs = matchDetailsState.content.tabs
                    val matchData = matchDetailsState.content.handballMatchData

                    // The page count is a lambda read by the pager, so it follows tabs.size on
                    // each recomposition.
                    val pagerState = rememberPagerState { tabs.size }
                    // Keyed on Unit, this runs once each time the Ready branch enters composition,
                    // so later tab changes do not scroll again. indexOfFirst returns -1 when no
                    // tab is marked default, and coerceAtLeast turns that into 0. For example,
                    // with [info, timeline(default), stats] the pager scrolls to 1, and with no
                    // default it scrolls to 0.
                    LaunchedEffect(Unit) {
                        coroutineScope.launch {
                            if (pagerState.pageCount == tabs.size) {
                                pagerState.scrollToPage(
                                    tabs.indexOfFirst { it.default }
                                        .coerceAtLeast(0)
                                )
                            }
                        }
                    }

                    Box(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Each tab becomes a pair of its resolved title and its position. The
                            // call-to-action toggles the subscription only when the match data and
                            // its id are both non-null.
                            DetailsViewWithTabs(
                                header = {
                                    MatchDetailsHeaderView(
                                        data = matchData,
                                        date = competition.name,
                                        subscribed = matchDetailsState.content.isSubscribed,
                                        highlighted = false,
                                        onCallToAction = {
                                            matchData?.id?.let { matchDetailsViewModel.toggleSubscription(it) }
                                        }
                                    )
                                },
                                pagerState = pagerState,
                                coroutineScope = coroutineScope,
                                tabs = tabs.mapIndexed { index, tab -> Pair(stringResource(tab.titleRes), index) },
                                notificationRepository = matchDetailsViewModel.notificationState,
                                content = { PagerContent(pagerState, tabs) },
                            )
                        }
                    }
                }
            }
        }
    }

    /** The header before the match is loaded, or when it fails: the back button only. */
    @Composable
    private fun HeaderContent() {
        MatchDetailsHeaderView(data = null, subscribed = false, highlighted = false)
    }

    @Composable
    private fun LoadingContent() {
        LoadingScreen()
    }

    @Composable
    private fun DividerContent() {
        AppDivider()
    }

    /**
     * The page index comes from pagerState, whose count is tabs.size, so tabs[it] stays within the
     * list as long as both are built from the same tabs.
     */
    @Composable
    private fun PagerContent(pagerState: PagerState, tabs: List<MatchDetailsTab>) {
        PageScaffold(
            content = {
                HorizontalPager(state = pagerState) {
                    TabPage(tab = tabs[it], pagerState = pagerState)
                }
            },
            actions = { BannerView(trackingProvider = trackingProvider) },
        )
    }

    /**
     * The when covers each tab variant. MatchInfoTab and Head2HeadTab share MatchInfoScreen and
     * differ only in their sections. For standings, null data means a null list and showEmpty
     * false, and showing the page asks the view model to reload the standings.
     */
    @Composable
    private fun TabPage(tab: MatchDetailsTab, pagerState: PagerState) {
        when (tab) {
            is MatchDetailsTab.MatchInfoTab -> MatchInfoScreen(tab.sections, pagerState)
            is MatchDetailsTab.Head2HeadTab -> MatchInfoScreen(tab.sections, pagerState)
            is MatchDetailsTab.StandingsTab -> LiveStandingsScreen(
                list = tab.data?.standingsList,
                showEmpty = tab.data?.noDataAvailable ?: false,
                isTabbed = false,
                liveStandingsTeamColoringToggle = SRSDK.appSettings,
                onShown = { matchDetailsViewModel.reloadStandings() },
            )

            is MatchDetailsTab.LiveLineupsTab -> LiveLineupsScreen(tab.roster)
            is MatchDetailsTab.PreviousLineupsTab -> PreviousLineupsScreen(tab.roster)
            is MatchDetailsTab.StatisticsTab -> MatchStatsScreen(tab.teamsStatistics)
            is MatchDetailsTab.EventTimelineTab -> TimeLineScreen(tab.eventTimeLine)
            is MatchDetailsTab.LoadingRosterTab -> LoadingScreen()
        }
    }

    /**
     * This sends two view-item events around one screen view. The first uses the Long parameter,
     * where null becomes the string "null" through toString. The third call reads the activity's
     * string matchId through this, not the parameter.
     */
    private fun handleTracking(matchId: Long?, homeName: String, awayName: String) {
        trackingProvider.logViewItem(
            mapOf(
                "obraria_match_id" to matchId.toString(),
                "match_nice" to "$homeName vs $awayName"
            )
        )

        trackingProvider.logScreenView(
            this,
            TrackingScreen.MatchDetails
        )

        // notification_time is the current time, formatted with the shared notification format,
        // and from_notification is always "false" on this path.
        trackingProvider.logViewItem(
            mapOf(
                "obraria_match_id" to this.matchId.toString(),
                "notification_time" to DateFormats.INSTANCE.notificationTimeFormat.format(Calendar.getInstance().time),
                "from_notification" to false.toString(),
            )
        )
    }

    /**
     * The screen name is logged at debug level before the same screen-view call that
     * handleTracking uses.
     */
    private fun handleTrackingScreen(trackingScreen: TrackingScreen) {
        Timber.d("Tracking screen: ${trackingScreen.name}")
        trackingProvider.logScreenView(this, trackingScreen)
    }

    companion object {
        /**
         * The intent keys are shared by createIntent and the lazy readers above. Renaming one side
         * alone breaks the lookup.
         */
        private const val EXTRA_MATCH_ID = "synergy_match_id"
        private const val EXTRA_OBRARIA_MATCH_ID = "obraria_match_id"
        /**
         * The sentinel value means no obraria id was passed. The obrariaId property maps it back
         * to null.
         */
        private const val OBRARIA_MATCH_ID_DEFAULT_VALUE = -98L

        /**
         * Each extra is written only when its argument is non-null. A missing obraria id
         * therefore falls back to the sentinel default on the reading side.
         */
        fun createIntent(context: Context, matchId: String? = null, obrariaId: Long? = null): Intent {
            // Only non-null arguments become extras. If both are given, onCreate loads by the
            // obraria id.
            return Intent(context, MatchDetailsActivity::class.java).apply {
                obrariaId?.let {
                    putExtra(EXTRA_OBRARIA_MATCH_ID, it)
                }
                matchId?.let {
                    putExtra(EXTRA_MATCH_ID, it)
                }
            }
        }

        /**
         * Only matchId is forwarded, so the activity finds no obraria extra and loads by matchId
         * or by the deep link parameter.
         */
        fun start(context: Context, matchId: String? = null) {
            val intent = createIntent(context, matchId)
            context.startActivity(intent)
        }
    }
}
