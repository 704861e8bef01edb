/*
 * Hosts the home screen: onCreate starts the SDK init with retries, obtains the view models,
 * starts coroutines for notification subscriptions, refresh events and header actions, and then
 * sets a Compose tree. The shared sdkInitState picks that tree's top branch: any value but ERROR
 * shows the header-and-footer shell, whose body is chosen by matching the selected bottom
 * navigation item's dxpIdentifier against fixed substrings, while ERROR shows a retry screen that
 * restarts the init. A splash covers the app while navigation is still empty. An update alert held
 * by the application adds both the splash and a dialog. The init is started before setContent, so
 * the first frame already sees IN_PROGRESS rather than the error screen.
 */
package ag.obraria.android.livescore.ui.home

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.config.AppConfig
import ag.obraria.android.livescore.config.NavConfig
import ag.obraria.android.livescore.mvvm.models.SDKInitEnum
import ag.obraria.android.livescore.mvvm.models.TournamentType
import ag.obraria.android.livescore.mvvm.models.remoteConfig.MobileUpdateConfig
import ag.obraria.android.livescore.mvvm.viewmodels.StandingsViewModel
import ag.obraria.android.livescore.mvvm.viewmodels.MatchesViewModel
import ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel
import ag.obraria.android.livescore.mvvm.viewmodels.StatisticsViewModel
import ag.obraria.android.livescore.mvvm.viewmodels.DxpPageViewModel
import ag.obraria.android.livescore.mvvm.viewmodels.TeamsViewModel
import ag.obraria.android.livescore.notifications.NotificationSettingsViewModel
import ag.obraria.android.livescore.notifications.ui.NotificationPermissionErrorDialogHelper
import ag.obraria.android.livescore.notifications.ui.NotificationsSettings
import ag.obraria.android.livescore.ui.EmptyPageScreen
import ag.obraria.android.livescore.ui.LocalBackPressedDispatcher
import ag.obraria.android.livescore.ui.NoConnectionScreen
import ag.obraria.android.livescore.ui.SdkInitErrorScreen
import ag.obraria.android.livescore.ui.common.CompetitionThemeActivity
import ag.obraria.android.livescore.ui.common.HeaderAndFooterView
import ag.obraria.android.livescore.ui.common.BannerView
import ag.obraria.android.livescore.ui.dxp.DxpPage
import ag.obraria.android.livescore.ui.dxpnews.components.HBLListHeaderComposition
import ag.obraria.android.livescore.ui.dxpnews.components.HBLLoadMoreButtonComposition
import ag.obraria.android.livescore.ui.dxpnews.components.HBLTeaserComposition
import ag.obraria.android.livescore.ui.Splash
import ag.obraria.android.livescore.ui.matchlist.MatchListPageCollapseToolbar
import ag.obraria.android.livescore.ui.statistics.StatisticsScreen
import ag.obraria.android.livescore.ui.teams.TeamsOverview
import ag.obraria.android.livescore.ui.theme.HblTheme
import ag.obraria.android.livescore.utils.HblContainerWithInsets
import ag.obraria.android.livescore.utils.ConnectionState
import ag.obraria.android.livescore.utils.getCookiePreference
import ag.obraria.android.livescore.utils.isDisconnectedOrNull
import ag.obraria.android.livescore.utils.openActionLink
import ag.obraria.android.livescore.ui.updatedialog.UpdateAlertDialog
import ag.obraria.android.livescore.ui.webview.InternalWebView
import ag.obraria.android.livescore.ui.webview.WebScreen
import ag.obraria.android.livescore.ui.legal.Legal
import ag.obraria.android.livescore.ui.livetable.LiveStandings
import ag.obraria.android.livescore.ui.player.PlayerCreateHelper
import ag.obraria.android.livescore.tracking.TrackingScreen
import obraria.sdk.SRSDK
import ag.srdxp.content.appearance.colors.SRDxpThemeColors
import ag.srdxp.content.appearance.colors.defaultimpl.SRDxpDefaultLightModeThemeColors
import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import ag.srdxp.content.element.list.LocalDxpNewsListContentComposition
import ag.srdxp.content.element.list.defaultimpl.DefaultLightListColors
import ag.srdxp.content.element.list.defaultimpl.DefaultListContentComposition
import ag.srdxp.content.element.list.defaultimpl.DefaultListViewTypeComposition
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.common.EmbedVideoClicked
import ag.srdxp.domain.common.VideoTeaserClicked

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material.DrawerValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

/**
 * Holds the view models obtained in onCreate and the sdkInitState that composition reads, so a
 * change to that state switches the whole screen between content and the error screen.
 */
class HomeActivity : CompetitionThemeActivity() {

    /**
     * Assigned in onCreate before setContent and only read by the match list branch, so no
     * composable touches it before it is set.
     */
    private lateinit var matchesViewModel: MatchesViewModel
    /**
     * Its notificationRepository is used by coroutines launched in onCreate and by the composed
     * settings screen, so this field has to be assigned before those launches, as onCreate does.
     */
    private lateinit var notificationSettingsViewModel: NotificationSettingsViewModel
    /**
     * The same instance as the local navigationViewModel in onCreate, because ViewModelProvider
     * returns one instance per owner and class; the composable code uses both names
     * interchangeably.
     */
    private lateinit var navigationViewModel: NavigationViewModel
    /**
     * Lazy, so the cast to LivescoreApplication happens on first use; if the application were
     * another type, that first use would throw ClassCastException.
     */
    val app: LivescoreApplication by lazy { this.application as LivescoreApplication }
    private lateinit var liveTableViewModel: StandingsViewModel
    /**
     * One instance per activity, handed to the content library through a composition local in
     * setContent.
     */
    private val dxpColors: SRDxpThemeColors = SRDxpDefaultLightModeThemeColors()
    private val firebaseToken: String = "firebaseToken"
    /**
     * Starts at ERROR, which makes onCreate start the init; each init run is IN_PROGRESS until it
     * emits READY or gives up with ERROR. A recreated activity starts at ERROR again.
     */
    private var sdkInitState: MutableState<SDKInitEnum> = mutableStateOf(SDKInitEnum.ERROR)

    /**
     * Shows Splash only while the app is still loading, or while an update alert exists. Example:
     * empty navigation, a non-Dxp tournament id, state IN_PROGRESS and a connection give Splash;
     * once navigation loads a non-empty list, the splash goes unless updateAlert is set.
     */
    @Composable
    private fun SplashScreenComponent(
        bottomNavigation: List<NavConfig>,
        connectionState: ConnectionState?,
        activeTournamentId: Long?,
        updateAlert: MobileUpdateConfig?,
    ) {
        val firstConditionBottomNavigationEmpty = bottomNavigation.isEmpty()
        val secondConditionNotDXP = activeTournamentId != TournamentType.Dxp.id
        // Reading sdkInitState.value here subscribes this composable to it, so the splash is
        // dropped as soon as the init reports ERROR and the error screen is left uncovered.
        val thirdConditionSdkNotFailed = sdkInitState.value != SDKInitEnum.ERROR
        // Whatever isDisconnectedOrNull reports as disconnected also suppresses the splash,
        // leaving the no-connection screen visible instead.
        val fourthConditionConnected = !(connectionState.isDisconnectedOrNull())
        if ((firstConditionBottomNavigationEmpty) && secondConditionNotDXP &&
            thirdConditionSdkNotFailed && fourthConditionConnected
        ) {
            Splash()
        } else if (updateAlert != null) {
            Splash()
        }
    }

    /**
     * Delegates to the trackingProvider inherited from the base activity; every screen branch
     * calls this from a keyed LaunchedEffect.
     */
    private fun handleTracking(screen: TrackingScreen) {
        trackingProvider.logScreenView(this, screen)
    }

    /**
     * Always reloads navigation, but starts an SDK init only when asked to, which the retry screen
     * does by passing true, and only when SRSDK reports no init running. The content branch calls
     * it with the default false, so there it just loads navigation.
     */
    private fun initAppCalls(
        navigationViewModel: NavigationViewModel,
        isAppInitializationNeeded: Boolean = false,
    ) {
        // No second init starts while one is in progress. After an init from elsewhere succeeded,
        // the retry still inits, as only that takes this screen out of its error state.
        val isSDKinitialiseNeeded = with(SRSDK) {
            !isInitialiseInProgress
        }
        if (isSDKinitialiseNeeded && isAppInitializationNeeded) {
            // A maxRetries of 1 still allows one retry, because retryWhen numbers retries from 0,
            // so this path calls initSdk at most twice.
            initSDKWithRetry(1)
        }
        navigationViewModel.loadNavigation()
    }

    /**
     * Worked count for the default: after each thrown failure retryWhen sees attempt 0, 1, 2 and
     * retries, then refuses at 3, so initSdk runs at most four times before the catch sets ERROR.
     */
    private fun initSDKWithRetry(maxRetries: Int = 3) {
        // Set synchronously before launching, so composition leaves the error branch at once; a
        // retry from the error screen therefore shows the content branch while the init runs.
        sdkInitState.value = SDKInitEnum.IN_PROGRESS
        // This runs in lifecycleScope, so work started here is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // retryWhen and catch react only to exceptions; if initSdk returns a value such as
            // ERROR without throwing, that value is emitted once and stored with no retry.
            flow {
                emit(app.initSdk())
            }.retryWhen { _, attempt ->
                attempt < maxRetries
            }.catch {
                // Reached only after the retries are used up, or on the first failure that
                // retryWhen refuses; this puts the screen into the error branch.
                sdkInitState.value = SDKInitEnum.ERROR
            }.collect { sdkState ->
                sdkInitState.value = sdkState
            }
        }
    }

    @Composable
    fun GoalOfTheMonth() {
        // The setting only acts as a switch: any non-empty value shows the page, and a null is
        // treated like an empty string by orEmpty.
        val goalOfTheMonth = SRSDK.appSettings["goal_of_the_month"]

        if (goalOfTheMonth.orEmpty().isNotEmpty()) {
            val goalOfTheMonthUrl = SRSDK.appSettings["goal_of_the_month_url"]
            // A missing URL setting is passed on as an empty string rather than skipping the page.
            WebScreen(url = goalOfTheMonthUrl ?: "", context = this)
        }
    }

    @Composable
    fun Nomination() {
        val nominationUrl: String = SRSDK.appSettings["nomination_url"] ?: ""
        // String.toBoolean yields true only for "true" in any letter case, so values such as "1"
        // or "yes" hide the nomination page.
        val isShowNomination: Boolean =
            SRSDK.appSettings["nomination_show"]?.toBoolean() ?: false
        // Both the flag and a non-empty URL are needed; with either missing, this branch composes
        // nothing.
        if (isShowNomination && nominationUrl.isNotEmpty()) {
            WebScreen(url = nominationUrl, context = this)
        }
    }

    /**
     * Composes no visible page; it opens the ticket shop URL in another app and pushes the current
     * bottom navigation list back through setItems.
     */
    @Composable
    fun TicketsShop(viewModel: NavigationViewModel) {
        val url = SRSDK.appSettings["ticket_shop"] ?: ""
        val ticketShopIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val bottomNavigation =
            viewModel.bottomNavigation.item.collectAsState()
        // Runs on every composition of this branch, not only once, since it is not inside an
        // effect.
        viewModel.setItems(bottomNavigation.value.toMutableList())
        // Keyed on the URL, so the external app is launched once when this branch is entered, and
        // again only if the setting changes.
        LaunchedEffect(url) {
            try {
                startActivity(ticketShopIntent)
            } catch (e: ActivityNotFoundException) {
                // Handle cases where no app can resolve the intent
            }
        }
    }

    /**
     * Opens a URL in whichever app handles ACTION_VIEW; when none does, the exception is swallowed
     * and nothing is shown.
     */
    fun openUrl(url: String) {
        val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(urlIntent)
        } catch (e: ActivityNotFoundException) {
            // Handle cases where no app can resolve the intent
        }
    }

    /**
     * Turns a content action into a player launch: embedded videos go by id with a config URL
     * built from that id, and video teasers go by slug. Any other action type is ignored.
     */
    private fun startPlayerActivity(action: Action, dxpViewModel: DxpPageViewModel) {
        when (action) {
            is EmbedVideoClicked -> {
                val videoId = action.videoId
                PlayerCreateHelper.launchWithVideo(
                    context = this@HomeActivity,
                    videoConfigUrl = dxpViewModel.completeVideoConfigUrlUseCase(action.videoId.toString()),
                    videoId = videoId,
                    isFree = action.isVideoFree,
                    title = ""
                )
            }

            is VideoTeaserClicked -> {
                // A teaser whose rawSlug is null launches nothing.
                action.slug.rawSlug?.let {
                    PlayerCreateHelper.launchWithSlug(
                        context = this@HomeActivity,
                        slug = it
                    )
                }
            }

            else -> {
                // Not handled
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed only on API 31 and above, and it has to be installed
        // before super.onCreate; the exit listener removes the splash view at once, with no exit
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            installSplashScreen().setOnExitAnimationListener { splashScreenViewProvider ->
                splashScreenViewProvider.remove()
            }
        }
        // Also called before super.onCreate, so the window is already drawing behind the system
        // bars when content is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Registered during onCreate, because such launchers must exist before the activity is
        // started; its result is ignored, and it is passed to the notification settings screen.
        val onBackPressedActivityResultFromOtherActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

        // Initialize the SDK if it hasn't been initialized yet.
        if (sdkInitState.value == SDKInitEnum.ERROR) {
            // On a fresh instance the state is always ERROR, so this always runs here with the
            // default of three retries.
            initSDKWithRetry()
        }

        // Same instance as the field assigned below; see the field's comment.
        val navigationViewModel =
            ViewModelProvider(this@HomeActivity)[NavigationViewModel::class.java]
        val statisticsViewModel =
            ViewModelProvider(this@HomeActivity)[StatisticsViewModel::class.java]
        // Statistics load once at creation, and again on refresh events and through the header's
        // refresh callback.
        statisticsViewModel.reload()
        matchesViewModel =
            ViewModelProvider(this@HomeActivity)[MatchesViewModel::class.java]

        val dxpViewModel =
            ViewModelProvider(this@HomeActivity)[DxpPageViewModel::class.java]
        notificationSettingsViewModel =
            ViewModelProvider(this@HomeActivity)[NotificationSettingsViewModel::class.java]
        this.navigationViewModel =
            ViewModelProvider(this@HomeActivity)[NavigationViewModel::class.java]
        val teamsViewModel =
            ViewModelProvider(this@HomeActivity)[TeamsViewModel::class.java]

        // Read once, not collected, so the theme and the splash's tournament check use the
        // tournament that was active at creation.
        val competition = navigationViewModel.activeTournament.value
        liveTableViewModel =
            ViewModelProvider(this)[StandingsViewModel::class.java]

        lifecycleScope.launch {
            val matchSubscriptions = notificationSettingsViewModel
                .notificationRepository
                .matchSubscriptions
            val teamSubscriptions = notificationSettingsViewModel
                .notificationRepository
                .teamSubscriptions

            combine(matchSubscriptions, teamSubscriptions) { mSub, tSub ->
                mSub + tSub
            }.collectLatest {
            }
        }
        // The subscription fetch suspends until it finishes, so the refresh collector starts only
        // after it; that collector then stays active for the activity's lifetime.
        lifecycleScope.launch {
            notificationSettingsViewModel.notificationRepository
                .fetchAllSubscriptionsAndUpdateState()
            navigationViewModel.getRefreshEvents().collect {
                statisticsViewModel.reload()
            }
        }
        // The header's actions: the statistics page's switch between players, goalkeepers and teams.
        lifecycleScope.launch {
            navigationViewModel.headerItemAction.collect(HeaderActionCollector(this@HomeActivity, statisticsViewModel))
        }
        setContent {
            val coroutineScope = rememberCoroutineScope()
            val context = LocalContext.current
            // Remembered across recompositions; it is set by the startup consent check and cleared
            // by the dialog's callback.
            val showDialog = remember { mutableStateOf(false) }

            // Lifecycle-aware collection, so these values stop updating while the activity is
            // below STARTED.
            val bottomNavigation by this@HomeActivity.navigationViewModel.bottomNavigation
                .item.collectAsStateWithLifecycle()
            val connectionState by app.networkState.asStateFlow
                .collectAsStateWithLifecycle()
            // A non-null value both forces the splash and shows the update dialog; dismissing the
            // dialog sets it back to null.
            val updateAlert by app.updateAlertConfig.asStateFlow.collectAsStateWithLifecycle()

            // Drawer starts closed; the scaffold state is shared by the header-and-footer shell
            // and the match list toolbar.
            val drawerState = rememberDrawerState(DrawerValue.Closed)
            val snackbarHostState = remember { SnackbarHostState() }
            val scaffoldState = rememberScaffoldState(
                drawerState = drawerState,
                snackbarHostState = snackbarHostState
            )
            HblTheme(competition = competition) {
                HblContainerWithInsets {
                    // IN_PROGRESS and READY both show the content; only ERROR shows the retry
                    // screen.
                    when (sdkInitState.value != SDKInitEnum.ERROR) {
                        true -> {
                            // Runs each time this branch enters composition, for example again
                            // after a retry moves the state from ERROR to IN_PROGRESS, so
                            // navigation is reloaded then.
                            LaunchedEffect(Unit) {
                                initAppCalls(navigationViewModel)
                            }
                            val activeTournament = navigationViewModel.activeTournament.collectAsState()
                            val selectedNavigation =
                                navigationViewModel.activeBottomNavItem.item.collectAsState()
                            val currentTournament = activeTournament.value
                            var firebaseTokenValue by remember { mutableStateOf<String?>(null) }
                            // The push token is fetched (and synced) first, then the stored consent
                            // is checked. A true result opens the consent dialog, which sits
                            // outside this branch.
                            LaunchedEffect(Unit) {
                                // Launched in the remembered scope, so this work keeps running if
                                // the branch leaves composition and is cancelled only when the
                                // whole content leaves.
                                coroutineScope.launch {
                                    firebaseTokenValue = navigationViewModel.getPushToken(context)
                                    showDialog.value = navigationViewModel.isNorrivioUpdateNeeded(context.getCookiePreference())
                                }
                            }
                            // Supplies endpoint credentials, theme colors, the back dispatcher and
                            // the news list composition to every content page composed below.
                            CompositionLocalProvider(
                                SRDxpContentUiCompositionLocals.LocalSRDxpEndpointCredentials provides
                                    AppConfig.getInstance().dxpEndpointCredentials,
                                SRDxpContentUiCompositionLocals.LocalSRDxpThemeColors provides dxpColors,
                                LocalBackPressedDispatcher provides onBackPressedDispatcher,
                                LocalDxpNewsListContentComposition provides DefaultListContentComposition(
                                    listHeaderComposition = HBLListHeaderComposition(),
                                    listViewTypeComposition = DefaultListViewTypeComposition(
                                        DefaultLightListColors(),
                                        null,
                                        HBLTeaserComposition(),
                                        HBLLoadMoreButtonComposition()
                                    )
                                )
                            ) {
                                // Composed for every page in the content branch, not just the
                                // notifications page.
                                NotificationPermissionErrorDialogHelper(
                                    this@HomeActivity,
                                    notificationSettingsViewModel.notificationRepository
                                )
                                // A title resource wins over titleText, and an empty string is the
                                // fallback. Example: title null and titleText "News" give "News";
                                // both null give "".
                                val title = selectedNavigation.value?.title?.let { stringResource(it) }
                                    ?: selectedNavigation.value?.titleText ?: ""
                                // The lambda is the shell's refresh action and reloads only the
                                // statistics.
                                HeaderAndFooterView(
                                    title,
                                    navigationViewModel,
                                    scaffoldState,
                                    { statisticsViewModel.reload() }
                                ) {
                                    // Only the body is replaced when there is no connection; the
                                    // header and footer remain.
                                    if (connectionState.isDisconnectedOrNull()) {
                                        NoConnectionScreen()
                                    } else {
                                        Box(modifier = Modifier.fillMaxSize()) {
                                            // With no selected item the box stays empty.
                                            selectedNavigation.value?.let { item ->
                                                when {
                                                    // These are substring tests checked in order, so the
                                                    // first match wins; an identifier containing two
                                                    // keys opens the earlier page.
                                                    item.dxpIdentifier.contains("native_app_spiele") -> {
                                                        MatchListPageCollapseToolbar(
                                                            scaffoldState,
                                                            navigationViewModel,
                                                            matchesViewModel
                                                        ) {
                                                            // The banner is shifted 40dp up inside the match
                                                            // list page.
                                                            BannerView(
                                                                Modifier.offset(y = (-40).dp),
                                                                trackingProvider
                                                            )
                                                        }
                                                        // Tracking runs once per selected item, not on every
                                                        // recomposition of this branch.
                                                        LaunchedEffect(item) { handleTracking(TrackingScreen.HomeMatchListMonth) }
                                                    }

                                                    item.dxpIdentifier.contains("native_app_livetabelle") -> {
                                                        val appSettings = SRSDK.appSettings
                                                        LiveStandings(
                                                            liveTableViewModel,
                                                            { BannerView(trackingProvider = trackingProvider) },
                                                            appSettings
                                                        )
                                                        // Keyed on the item, so each page is tracked once
                                                        // per selection rather than on every recomposition.
                                                        LaunchedEffect(item) { handleTracking(TrackingScreen.HomeLivetable) }
                                                    }

                                                    item.dxpIdentifier.contains("native_app_statistiken") -> {
                                                        // The third argument is true here, and the banner is
                                                        // passed as the trailing content.
                                                        StatisticsScreen(
                                                            statisticsViewModel,
                                                            this@HomeActivity,
                                                            true
                                                        ) {
                                                            BannerView(trackingProvider = trackingProvider)
                                                        }
                                                        LaunchedEffect(item) { handleTracking(TrackingScreen.HomeStatistics) }
                                                    }

                                                    item.dxpIdentifier.contains("native_app_nachrichten") -> {
                                                        // Unlike the generic DXP branch, this one shows
                                                        // bottom content and a banner shifted 40dp up.
                                                        DxpPage(
                                                            dxpViewModel,
                                                            slug = item.dxpSlug,
                                                            openVideoClicked = { action ->
                                                                startPlayerActivity(action, dxpViewModel)
                                                            },
                                                            showBottomContent = true
                                                        ) {
                                                            BannerView(
                                                                Modifier.offset(y = (-40).dp),
                                                                trackingProvider
                                                            )
                                                        }
                                                        LaunchedEffect(item) { handleTracking(TrackingScreen.HomeNews) }
                                                    }

                                                    item.dxpIdentifier.contains("native_app_mannschaften") -> {
                                                        TeamsOverview(teamsViewModel)
                                                        LaunchedEffect(item) { handleTracking(TrackingScreen.HomeTeams) }
                                                    }

                                                    item.dxpIdentifier.contains("native_app_benachrichtigungen") -> {
                                                        // Receives the result launcher registered in
                                                        // onCreate.
                                                        NotificationsSettings(
                                                            notificationSettingsViewModel,
                                                            this@HomeActivity,
                                                            onBackPressedActivityResultFromOtherActivity
                                                        )
                                                        LaunchedEffect(item) { handleTracking(TrackingScreen.HomeNotifications) }
                                                    }

                                                    item.dxpIdentifier.contains("native_app_tordesmonats") -> {
                                                        GoalOfTheMonth()
                                                        LaunchedEffect(item) { handleTracking(TrackingScreen.HomeGoalOfTheMonth) }
                                                    }

                                                    item.dxpIdentifier.contains("native_app_ticketshop") -> {
                                                        TicketsShop(navigationViewModel)
                                                        LaunchedEffect(item) { handleTracking(TrackingScreen.HomeAllStarsVoting) }
                                                    }

                                                    item.dxpIdentifier.contains("native_app_datenschutzeinstellungen") -> {
                                                        // No tracking is logged for this page; the callback
                                                        // pushes the current bottom navigation list back
                                                        // through setItems.
                                                        CMPContent(false) {
                                                            this@HomeActivity.navigationViewModel
                                                                .setItems(bottomNavigation.toMutableList())
                                                        }
                                                    }

                                                    item.dxpIdentifier.contains("native_app_datenschutzimpressum") -> {
                                                        Legal(this@HomeActivity)
                                                        LaunchedEffect(item) { handleTracking(TrackingScreen.HomeLegal) }
                                                    }

                                                    item.dxpIdentifier.contains("native_app_allstarteam") -> {
                                                        Nomination()
                                                        LaunchedEffect(item) { handleTracking(TrackingScreen.HomeAllStarsVoting) }
                                                    }

                                                    else -> {
                                                        // A page needs a dxpSlug; one with a slug, a
                                                        // titleText and a non-empty internalWebViewUrl opens
                                                        // in the internal web view, while one with a slug
                                                        // but no title or URL shows a DXP page. Without a
                                                        // slug, an empty page is shown.
                                                        if (!item.dxpSlug.isNullOrEmpty()) {
                                                            if (!item.titleText.isNullOrEmpty() && item.internalWebViewUrl.isNotEmpty()) {
                                                                InternalWebView(item.internalWebViewUrl)
                                                            } else {
                                                                DxpPage(
                                                                    dxpViewModel,
                                                                    slug = item.dxpSlug,
                                                                    openVideoClicked = { action ->
                                                                        startPlayerActivity(action, dxpViewModel)
                                                                    }
                                                                )
                                                                // Only the DXP page path is tracked; the internal
                                                                // web view and the empty page log nothing.
                                                                LaunchedEffect(item) { handleTracking(TrackingScreen.DXPPage) }
                                                            }
                                                        } else {
                                                            EmptyPageScreen()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        false -> {
                            // When the screen calls back, it tracks the error screen and then asks
                            // for a new SDK init along with a navigation reload.
                            SdkInitErrorScreen {
                                handleTracking(TrackingScreen.ErrorSDKInitScreen)
                                coroutineScope.launch {
                                    // Passing true makes initAppCalls run initSDKWithRetry(1),
                                    // which sets IN_PROGRESS and so swaps this screen for the
                                    // content branch.
                                    initAppCalls(navigationViewModel, true)
                                }
                            }
                        }
                    }
                    // Consent dialog requested by the startup check
                    if (showDialog.value) {
                        // Composed outside the SDK branch, so it stays up even if the state turns
                        // to ERROR; its callback pushes the current navigation list back through
                        // setItems and clears the flag, which closes it.
                        CMPContent(true) {
                            this@HomeActivity.navigationViewModel
                                .setItems(bottomNavigation.toMutableList())
                            showDialog.value = false
                        }
                    }
                }
                // Composed after HblContainerWithInsets inside the same theme, using the competition
                // snapshot from 271.
                SplashScreenComponent(
                    bottomNavigation,
                    connectionState,
                    competition.legacyObrariaId,
                    updateAlert
                )
                // The callbacks, in order: dismiss by clearing the alert config, open the chosen
                // action link, or finish the activity and remove its task.
                updateAlert?.let { config ->
                    UpdateAlertDialog(
                        config,
                        { app.updateAlertConfig.setValue(null) },
                        { context.openActionLink(it) },
                        { (context as Activity).finishAndRemoveTask() }
                    )
                }
            }
        }
    }
}
