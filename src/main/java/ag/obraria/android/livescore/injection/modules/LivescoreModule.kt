/*
 * Builds the livescore app's dependency graph for Dagger. One SynergyRepository feeds most
 * repositories and match-detail data sources. The notification classes share one preferences store
 * and one enabled-check, and the DXP content use cases share one HblDxpApi client, one language
 * source and one video-config URL builder. Dagger fills each provider's parameters from the other
 * providers, so the order of the methods here means nothing, and every binding is @Singleton, so
 * it is built at most once per component. The Application and AppConfig passed in supply the
 * context, the base URLs, the menu name and the credentials.
 */
package ag.obraria.android.livescore.injection.modules

import ag.srdxp.core.data.apiclient.SRDxpApiBuilder
import ag.srdxp.core.util.SRDxpLogger
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.BuildImageUseCaseImpl
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.ConvertDateToMillisUseCaseImpl
import ag.srdxp.domain.common.FormatDateUseCaseImpl
import ag.srdxp.domain.common.IsVideoFreeUseCaseStub
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.content.DefaultContentDTOMapperFactory
import ag.srdxp.domain.menu.GetLanguageUseCase
import ag.srdxp.domain.menu.GetMenuUseCase
import ag.srdxp.domain.menu.GetMenuUseCaseImpl
import ag.srdxp.domain.page.GetPageUseCase
import ag.srdxp.domain.page.GetPageUseCaseImpl
import ag.srdxp.domain.page.PageWebViewClient
import ag.srdxp.domain.player.CreatePlayerPageUseCase
import ag.srdxp.domain.player.CreatePlayerPageUseCaseImpl
import ag.srdxp.domain.teaser.GetTeaserUseCase
import ag.srdxp.domain.teaser.GetTeaserUseCaseImpl
import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton
import ag.obraria.android.livescore.AppStateImpl
import ag.obraria.android.livescore.LiveStateSource
import ag.obraria.android.livescore.config.AppConfig
import ag.obraria.android.livescore.config.RemoteConfigManager
import ag.obraria.android.livescore.config.StringConcatenator
import ag.obraria.android.livescore.mvvm.repositories.HblDxpApi
import ag.obraria.android.livescore.mvvm.repositories.PlayerDetailsRepository
import ag.obraria.android.livescore.mvvm.repositories.TeamDetailsRepository
import ag.obraria.android.livescore.mvvm.repositories.TeamsRepository
import ag.obraria.android.livescore.mvvm.repositories.VideoRepository
import ag.obraria.android.livescore.mvvm.repositories.VideoRepositoryImpl
import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepositoryImpl
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.CurrentTimestampFlow
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.CurrentTimestampFlowImpl
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchDetailsRepository
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchDetailsRepositoryImpl
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaDataFlow
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaDataFlowImpl
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.ShouldReloadMatchCenter
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.ShouldReloadMatchCenterImpl
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.EventTimelineDataSource
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.HeadToHeadDataSource
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.LastMatchesDataSource
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.MatchDetailsCombinedDataSources
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.MatchInfoDataSource
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.MatchTeamStatsDataSource
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.NextMatchesDataSource
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.RosterDataSource
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.StandingsDataSource
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.SubscriptionDataSource
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.TeamsHistoryPositionsDataSource
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.VideoHighlightDataSource
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper.MatchDetailsModelMapper
import ag.obraria.android.livescore.mvvm.repositories.navigation.GetHblNavigationUseCase
import ag.obraria.android.livescore.mvvm.repositories.navigation.GetHblNavigationUseCaseImpl
import ag.obraria.android.livescore.mvvm.repositories.navigation.cache.NavigationCache
import ag.obraria.android.livescore.mvvm.repositories.preferences.CompetitionPreferences
import ag.obraria.android.livescore.mvvm.repositories.schedule.MatchListPreferences
import ag.obraria.android.livescore.mvvm.repositories.schedule.MatchesRepo
import ag.obraria.android.livescore.mvvm.repositories.standings.LiveTableRepository
import ag.obraria.android.livescore.mvvm.repositories.statistics.StatisticsCache
import ag.obraria.android.livescore.mvvm.repositories.statistics.StatisticsRepository
import ag.obraria.android.livescore.notifications.ConditionCheck
import ag.obraria.android.livescore.notifications.NotificationPreferences
import ag.obraria.android.livescore.notifications.NotificationRepository
import ag.obraria.android.livescore.notifications.NotificationsSettingsRepository
import ag.obraria.android.livescore.notifications.SystemNotificationChecker
import ag.obraria.android.livescore.notifications.mdp.MDPNotificationApi
import ag.obraria.android.livescore.tracking.FirebaseTrackingProvider
import ag.obraria.android.livescore.ui.dxp.DxpPageUrlHandler
import ag.obraria.android.livescore.utils.DevicePreferences
import ag.obraria.android.livescore.utils.NetworkStateMonitor
import ag.obraria.android.livescore.utils.ResourceProvider
import obraria.sdk.SRSDK

/**
 * Dagger cannot create a module that takes constructor arguments, so this instance must be built
 * with the Application and config and handed to the component. The class and most providers are
 * open, so a subclass can override single bindings.
 */
@Module
open class LivescoreModule(private val app: Application, private val dxpEnvironment: AppConfig) {

    /**
     * Holds the SRSDK object itself, so the MDPNotificationApi and the SRSDK binding below receive
     * the same instance.
     */
    private val sdk = SRSDK

    /**
     * This single repository instance is injected into nearly every repository and data source in
     * this module, so they all share whatever state it holds.
     */
    @Singleton
    @Provides
    open fun provideSynergyRepository(): SynergyRepository {
        return SynergyRepositoryImpl()
    }

    @Singleton
    @Provides
    open fun provideLiveTableRepository(
        synergyRepository: SynergyRepository,
        competitionRepository: CompetitionRepository,
        currentTimestampFlow: CurrentTimestampFlow,
        backgroundState: LiveStateSource
    ): LiveTableRepository {
        // The timestamp flow is a singleton, so the table, MatchesRepo and ShouldReloadMatchCenter
        // all tick from the same clock source.
        return LiveTableRepository(synergyRepository, competitionRepository, currentTimestampFlow)
    }

    @Singleton
    @Provides
    open fun provideTeamDetailsRepository(
        synergyRepository: SynergyRepository,
        competitionRepository: CompetitionRepository,
        notificationRepository: NotificationRepository
    ): TeamDetailsRepository {
        return TeamDetailsRepository(synergyRepository, competitionRepository, notificationRepository)
    }

    /**
     * Binds the interface to its implementation; the repository combines metadata, the eleven data
     * sources, live standings and the mapper into match-detail models.
     */
    @Singleton
    @Provides
    open fun provideMatchDetailsRepository(
        synergyRepository: SynergyRepository,
        metaDataFlow: MatchMetaDataFlow,
        combinedDataSource: MatchDetailsCombinedDataSources,
        liveTableRepository: LiveTableRepository,
        matchDetailsModelMapper: MatchDetailsModelMapper,
        competitionRepository: CompetitionRepository
    ): MatchDetailsRepository {
        return MatchDetailsRepositoryImpl(
            synergyRepository,
            metaDataFlow,
            combinedDataSource,
            liveTableRepository,
            matchDetailsModelMapper,
            competitionRepository
        )
    }

    @Singleton
    @Provides
    open fun provideMatchDetailsModelMapper(): MatchDetailsModelMapper {
        // Builds a new ResourceProvider from the application context instead of taking the bound
        // one, so the mapper and RosterDataSource hold separate instances.
        return MatchDetailsModelMapper(ResourceProvider(app.applicationContext))
    }

    @Singleton
    @Provides
    open fun providePlayerDetailsRepository(
        synergyRepository: SynergyRepository,
        navigationUseCase: GetHblNavigationUseCase
    ): PlayerDetailsRepository {
        // Player details also depend on navigation, which pulls in the menu, competitions,
        // match-list preferences and the navigation disk cache.
        return PlayerDetailsRepository(synergyRepository, navigationUseCase)
    }

    @Singleton
    @Provides
    open fun provideTeamsRepository(
        synergyRepository: SynergyRepository,
        notificationRepository: NotificationRepository
    ): TeamsRepository {
        return TeamsRepository(synergyRepository, notificationRepository)
    }

    @Singleton
    @Provides
    open fun provideMatchesRepo(
        synergyRepository: SynergyRepository,
        matchListPreferences: MatchListPreferences,
        currentTimestampFlow: CurrentTimestampFlow,
        backgroundState: LiveStateSource
    ): MatchesRepo {
        // The constructor takes the live state ahead of the timestamp flow, so the arguments are
        // passed in a different order from the parameters.
        return MatchesRepo(synergyRepository, matchListPreferences, backgroundState, currentTimestampFlow)
    }

    @Singleton
    @Provides
    open fun provideResourceProvider(context: Context): ResourceProvider {
        return ResourceProvider(context)
    }

    @Singleton
    @Provides
    open fun provideRosterDataSource(
        synergyRepository: SynergyRepository,
        resourceProvider: ResourceProvider
    ): RosterDataSource {
        // Depends on the ResourceProvider binding above, not on the mapper's private instance.
        return RosterDataSource(synergyRepository, resourceProvider)
    }

    @Singleton
    @Provides
    open fun provideNextMatchesDataSource(synergyRepository: SynergyRepository): NextMatchesDataSource {
        return NextMatchesDataSource(synergyRepository)
    }

    @Singleton
    @Provides
    open fun provideStandingsDataSource(
        liveTableRepository: LiveTableRepository
    ): StandingsDataSource {
        // Standings for match details are read from the shared LiveTableRepository rather than
        // straight from the synergy repository.
        return StandingsDataSource(liveTableRepository)
    }

    @Singleton
    @Provides
    open fun provideMatchListPreferences(devicePreferences: DevicePreferences): MatchListPreferences {
        // MatchListPreferences, NotificationPreferences and CompetitionPreferences all wrap the
        // same DevicePreferences singleton.
        return MatchListPreferences(devicePreferences)
    }

    @Singleton
    @Provides
    open fun provideNotificationRepository(
        mdpNotificationApi: MDPNotificationApi,
        notificationPreferences: NotificationPreferences,
        synergyRepository: SynergyRepository,
        areNotificationsEnabledUseCase: ConditionCheck
    ): NotificationRepository {
        // The ConditionCheck is the system notification checker bound further down, so the
        // repository can consult whether the system allows notifications.
        return NotificationRepository(
            mdpNotificationApi,
            notificationPreferences,
            synergyRepository,
            areNotificationsEnabledUseCase
        )
    }

    @Singleton
    @Provides
    open fun provideMatchInfoDataSource(synergyRepository: SynergyRepository): MatchInfoDataSource {
        return MatchInfoDataSource(synergyRepository)
    }

    @Singleton
    @Provides
    open fun provideMatchTeamStatsDataSource(synergyRepository: SynergyRepository): MatchTeamStatsDataSource {
        return MatchTeamStatsDataSource(synergyRepository)
    }

    @Singleton
    @Provides
    open fun provideEventTimelineDataSource(synergyRepository: SynergyRepository): EventTimelineDataSource {
        return EventTimelineDataSource(synergyRepository)
    }

    @Singleton
    @Provides
    open fun provideNotificationsSettingsRepository(
        notificationRepository: NotificationRepository,
        areNotificationsEnabledUseCase: ConditionCheck,
        notificationPreferences: NotificationPreferences
    ): NotificationsSettingsRepository {
        // Takes the same NotificationRepository, checker and preferences as the notification
        // repository itself, so both see one consistent state.
        return NotificationsSettingsRepository(
            notificationRepository,
            areNotificationsEnabledUseCase,
            notificationPreferences
        )
    }

    @Singleton
    @Provides
    open fun provideCurrentTimestampFlow(): CurrentTimestampFlow {
        // Single clock source shared by the live table, the match list and the reload decision.
        return CurrentTimestampFlowImpl()
    }

    @Singleton
    @Provides
    open fun provideShouldReloadMatchCenter(
        appState: LiveStateSource,
        currentTimestampFlow: CurrentTimestampFlow
    ): ShouldReloadMatchCenter {
        // The arguments are swapped against the parameter list because the constructor takes the
        // timestamp flow first, then the live state.
        return ShouldReloadMatchCenterImpl(currentTimestampFlow, appState)
    }

    @Singleton
    @Provides
    open fun provideMatchMetaDataFlow(
        synergyRepository: SynergyRepository,
        shouldReloadMatchCenter: ShouldReloadMatchCenter
    ): MatchMetaDataFlow {
        // Match metadata loading is gated by the reload decision, which joins the clock and the
        // app's live state.
        return MatchMetaDataFlowImpl(synergyRepository, shouldReloadMatchCenter)
    }

    @Singleton
    @Provides
    open fun provideMatchDetailsCombinedDataSources(
        matchTeamStatsDataSource: MatchTeamStatsDataSource,
        eventTimelineDataSource: EventTimelineDataSource,
        headToHeadDataSource: HeadToHeadDataSource,
        lastMatchesDataSource: LastMatchesDataSource,
        nextMatchesDataSource: NextMatchesDataSource,
        rosterDataSource: RosterDataSource,
        standingsDataSource: StandingsDataSource,
        subscriptionDataSource: SubscriptionDataSource,
        teamsHistoryPositionsDataSource: TeamsHistoryPositionsDataSource,
        videoHighlightDataSource: VideoHighlightDataSource,
        matchInfoDataSource: MatchInfoDataSource
    ): MatchDetailsCombinedDataSources {
        // Named arguments map each source to its slot; several names differ from their types, e.g.
        // SubscriptionDataSource fills notificationStatusData and MatchTeamStatsDataSource fills
        // matchTeamData.
        return MatchDetailsCombinedDataSources(
            matchTeamData = matchTeamStatsDataSource,
            matchStandingsData = standingsDataSource,
            matchEventsData = eventTimelineDataSource,
            videoHighlights = videoHighlightDataSource,
            rosterData = rosterDataSource,
            teamHistoryData = teamsHistoryPositionsDataSource,
            headToHeadData = headToHeadDataSource,
            nextMatchesData = nextMatchesDataSource,
            lastMatchesData = lastMatchesDataSource,
            notificationStatusData = subscriptionDataSource,
            matchInfoData = matchInfoDataSource
        )
    }

    @Singleton
    @Provides
    open fun provideHeadToHeadDataSource(synergyRepository: SynergyRepository): HeadToHeadDataSource {
        return HeadToHeadDataSource(synergyRepository)
    }

    @Singleton
    @Provides
    open fun provideLastMatchesDataSource(synergyRepository: SynergyRepository): LastMatchesDataSource {
        return LastMatchesDataSource(synergyRepository)
    }

    @Singleton
    @Provides
    open fun provideTeamsHistoryPositionsDataSource(synergyRepository: SynergyRepository): TeamsHistoryPositionsDataSource {
        return TeamsHistoryPositionsDataSource(synergyRepository)
    }

    @Singleton
    @Provides
    open fun provideSubscriptionDataSource(notificationRepository: NotificationRepository): SubscriptionDataSource {
        // The subscription status for a match is derived from the shared NotificationRepository.
        return SubscriptionDataSource(notificationRepository)
    }

    @Singleton
    @Provides
    open fun provideVideoHighlightDataSource(
        videoRepository: VideoRepository
    ): VideoHighlightDataSource {
        // Highlights come through VideoRepository, which uses the DXP API and the video-config URL
        // builder.
        return VideoHighlightDataSource(videoRepository)
    }

    @Singleton
    @Provides
    open fun provideTrackingEvents(): FirebaseTrackingProvider {
        // Uses the application context, which lives as long as the process.
        return FirebaseTrackingProvider(app.applicationContext)
    }

    @Singleton
    @Provides
    open fun provideMdpNotificationApi(): MDPNotificationApi {
        // Receives the shared SRSDK object held in the sdk field.
        return MDPNotificationApi(sdk)
    }

    @Provides
    @Singleton
    open fun provideContext(): Context {
        // Returns the application context rather than an activity context, so singletons that keep
        // it alive do not hold on to a screen.
        return app.applicationContext
    }

    @Provides
    @Singleton
    open fun provideSRSDK(): SRSDK {
        return sdk
    }

    @Provides
    @Singleton
    open fun provideNotificationPreferences(devicePreferences: DevicePreferences): NotificationPreferences {
        return NotificationPreferences(devicePreferences)
    }

    @Provides
    @Singleton
    open fun provideAreNotificationsEnabledUseCase(applicationContext: Context): ConditionCheck {
        // This checker is what the notification repositories receive as their
        // areNotificationsEnabledUseCase.
        return SystemNotificationChecker(applicationContext)
    }

    @Provides
    @Singleton
    open fun provideLivescoreConfig(): RemoteConfigManager {
        return RemoteConfigManager()
    }

    @Provides
    @Singleton
    open fun provideSRDxpLogger(): SRDxpLogger {
        // The logger is passed to the DXP API builder, so API log output goes through Timber.
        return TimberLogger()
    }

    @Singleton
    @Provides
    open fun provideGetLanguageUseCase(): GetLanguageUseCase {
        // The language source is shared by the menu use case and the video repository, so both
        // request the same language code.
        return GermanLanguageUseCase()
    }

    /**
     * Not open, so a subclass cannot replace this binding. The factory gets a stub free-video
     * check and a date formatter with pattern d.MM.yyyy: day 5 of month 3 formats as 5.03 followed
     * by the four-digit year.
     */
    @Singleton
    @Provides
    fun provideContentDTOMapperFactory(
        buildImageUseCase: BuildImageUseCase,
        completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase
    ): ContentDTOMapperFactory {
        return DefaultContentDTOMapperFactory(
            buildImageUseCase,
            IsVideoFreeUseCaseStub(),
            completeVideoConfigUrlUseCase,
            formatDateUseCase = FormatDateUseCaseImpl(
                outputDatePattern = "d.MM.yyyy"
            ),
            convertDateToMillisUseCase = ConvertDateToMillisUseCaseImpl()
        )
    }

    @Singleton
    @Provides
    open fun provideGetMenuUseCase(
        getLanguageUseCase: GetLanguageUseCase,
        api: HblDxpApi
    ): GetMenuUseCase {
        // The menu to load is named by the config, and the language comes from the fixed German
        // use case.
        return GetMenuUseCaseImpl(
            dxpEnvironment.menuName,
            api,
            getLanguageUseCase
        )
    }

    @Singleton
    @Provides
    open fun provideGetTeaserUseCase(
        api: HblDxpApi,
        contentDTOMapperFactory: ContentDTOMapperFactory
    ): GetTeaserUseCase {
        // Teasers and pages share the same content mapper factory, so images, video URLs and dates
        // are built the same way in both.
        return GetTeaserUseCaseImpl(
            api,
            contentDTOMapperFactory
        )
    }

    @Singleton
    @Provides
    open fun provideCompleteVideoConfigUrlUseCase(): CompleteVideoConfigUrlUseCase {
        // The lambda is the single method of CompleteVideoConfigUrlUseCase, and it receives the
        // content id as it. The host is read from the livescore.host.ott system property on every
        // call, with a built-in default host otherwise, so id 42 gives host plus
        // /api/v2/content/42/player-setting.
        return CompleteVideoConfigUrlUseCase {
            "${System.getProperty("livescore.host.ott", "https://ott.example")}/api/v2/content/$it/player-setting"
        }
    }

    @Singleton
    @Provides
    fun provideBuildImageUseCase(): BuildImageUseCase {
        // Not open, so subclasses cannot override it. With an empty dimension list, images are
        // built only from the path joined to the asset base URL.
        return BuildImageUseCaseImpl(
            imageDimensions = emptyList(),
            // Image paths are resolved against the asset base URL; the requested dimension is ignored.
            assembleImageData = { url, _ ->
                StringConcatenator.concat(dxpEnvironment.assetBaseUrl, url)
            }
        )
    }

    @Singleton
    @Provides
    open fun provideGetPageUseCase(
        api: HblDxpApi,
        contentDTOMapperFactory: ContentDTOMapperFactory
    ): GetPageUseCase {
        return GetPageUseCaseImpl(
            api,
            contentDTOMapperFactory
        )
    }

    @Singleton
    @Provides
    open fun providePageWebViewClient(
        completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase
    ): PageWebViewClient {
        // The web view handler gets the frontend base URL and the same video-config URL builder as
        // the content mapper and the video repository.
        return DxpPageUrlHandler(dxpEnvironment.frontendBaseUrl, completeVideoConfigUrlUseCase)
    }

    /**
     * Navigation combines the menu with competitions and match-list preferences, and persists
     * through the file-backed NavigationCache.
     */
    @Singleton
    @Provides
    open fun provideGetHblNavigationUseCase(
        getMenuUseCase: GetMenuUseCase,
        competitionRepository: CompetitionRepository,
        matchListPreferences: MatchListPreferences,
        navigationCache: NavigationCache
    ): GetHblNavigationUseCase {
        // The constructor takes the cache before the preferences, so matchListPreferences goes
        // last.
        return GetHblNavigationUseCaseImpl(
            getMenuUseCase,
            competitionRepository,
            navigationCache,
            matchListPreferences
        )
    }

    @Singleton
    @Provides
    open fun provideHblDxpApi(
        logger: SRDxpLogger
    ): HblDxpApi {
        // Builds one API client from the config's endpoint and credentials with the Timber logger;
        // the menu, teaser, page and video bindings all share it.
        return SRDxpApiBuilder<HblDxpApi>(
            endpoint = dxpEnvironment.apiBaseUrl,
            credentials = dxpEnvironment.credentials,
            logger = logger
        )
            .build(HblDxpApi::class.java)
    }

    @Singleton
    @Provides
    open fun provideCreatePlayerPageUseCase(): CreatePlayerPageUseCase {
        return CreatePlayerPageUseCaseImpl()
    }

    @Singleton
    @Provides
    open fun provideVideoRepository(
        sdk: SRSDK,
        hblDxpApi: HblDxpApi,
        getLanguageUseCase: GetLanguageUseCase,
        completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase
    ): VideoRepository {
        // Gets the same language source and video-config URL builder used elsewhere, so the video
        // URLs match those built by the content mapper.
        return VideoRepositoryImpl(hblDxpApi, getLanguageUseCase, completeVideoConfigUrlUseCase)
    }

    @Singleton
    @Provides
    open fun provideStatisticsCache(
        context: Context
    ): StatisticsCache {
        // Stored in the app's private files directory; the file name differs from the navigation
        // cache's, so the two caches never share a file.
        return StatisticsCache(File(context.filesDir, "statistics_cache.dat"))
    }

    @Singleton
    @Provides
    open fun provideNavigationCache(
        context: Context
    ): NavigationCache {
        // Lives next to the statistics cache in the app's files directory under its own file name.
        return NavigationCache(File(context.filesDir, "navigation_cache.dat"))
    }

    @Singleton
    @Provides
    open fun provideStatisticsRepository(
        synergyRepository: SynergyRepository,
        competitionRepository: CompetitionRepository,
        statisticsCache: StatisticsCache
    ): StatisticsRepository {
        // Statistics are read through the file-backed cache above, together with the shared
        // synergy and competition repositories.
        return StatisticsRepository(synergyRepository, competitionRepository, statisticsCache)
    }

    @Singleton
    @Provides
    open fun provideCompetitionRepository(
        competitionPreferences: CompetitionPreferences
    ): CompetitionRepository {
        // Competition selection is kept in CompetitionPreferences, and it is shared by the table,
        // team, match-detail, statistics and navigation bindings.
        return CompetitionRepository(competitionPreferences)
    }

    @Singleton
    @Provides
    open fun provideCompetitionPreferences(
        devicePreferences: DevicePreferences
    ): CompetitionPreferences {
        return CompetitionPreferences(devicePreferences)
    }

    @Singleton
    @Provides
    open fun provideDevicePreferences(): DevicePreferences {
        // The one preferences store behind the match-list, notification and competition
        // preferences.
        return DevicePreferences(app.applicationContext)
    }

    @Singleton
    @Provides
    open fun provideAppState(): LiveStateSource {
        // The same app-state instance feeds MatchesRepo and ShouldReloadMatchCenter through
        // LiveStateSource.
        return AppStateImpl()
    }

    @Singleton
    @Provides
    open fun provideNetworkStateMonitor(): NetworkStateMonitor {
        // Built from the application context so the monitor does not hold on to an activity.
        return NetworkStateMonitor(app.applicationContext)
    }
}
