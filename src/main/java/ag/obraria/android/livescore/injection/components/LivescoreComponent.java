/*
 * Builds and hands out the app's dependency graph. A Builder takes one LivescoreModule, and
 * ComponentImpl turns it into a set of lazily created, memoizing providers, linking each factory
 * to the providers of the dependencies it needs. The providers are wired in three ordered steps
 * when the component is constructed, but no dependency object is made until someone calls get() on
 * its provider. The inject methods then call get() and assign the results into public fields of
 * the application, an activity base type and the view models. Because every provider is wrapped
 * with DoubleCheck, each dependency is created at most once per component, and all consumers share
 * that instance.
 */
package ag.obraria.android.livescore.injection.components;

import android.content.Context;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Objects;
import ag.srdxp.core.util.SRDxpLogger;
import ag.srdxp.domain.common.BuildImageUseCase;
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase;
import ag.srdxp.domain.content.ContentDTOMapperFactory;
import ag.srdxp.domain.menu.GetLanguageUseCase;
import ag.srdxp.domain.menu.GetMenuUseCase;
import ag.srdxp.domain.page.GetPageUseCase;
import ag.srdxp.domain.page.PageWebViewClient;
import ag.srdxp.domain.teaser.GetTeaserUseCase;
import ag.obraria.android.livescore.LivescoreApplication;
import ag.obraria.android.livescore.LiveStateSource;
import ag.obraria.android.livescore.config.RemoteConfigManager;
import ag.obraria.android.livescore.injection.modules.LastMatchesDataSourceFactory;
import ag.obraria.android.livescore.injection.modules.LivescoreModule;
import ag.obraria.android.livescore.injection.modules.LiveTableRepositoryFactory;
import ag.obraria.android.livescore.injection.modules.SynergyRepositoryFactory;
import ag.obraria.android.livescore.injection.modules.TeamDetailsRepositoryFactory;
import ag.obraria.android.livescore.injection.modules.MdpNotificationApiFactory;
import ag.obraria.android.livescore.injection.modules.TeamsHistoryPositionsDataSourceFactory;
import ag.obraria.android.livescore.injection.modules.MatchDetailsModelMapperFactory;
import ag.obraria.android.livescore.injection.modules.TeamsRepositoryFactory;
import ag.obraria.android.livescore.injection.modules.MatchDetailsRepositoryFactory;
import ag.obraria.android.livescore.injection.modules.VideoHighlightDataSourceFactory;
import ag.obraria.android.livescore.injection.modules.AreNotificationsEnabledUseCaseFactory;
import ag.obraria.android.livescore.injection.modules.MatchInfoDataSourceFactory;
import ag.obraria.android.livescore.injection.modules.VideoRepositoryFactory;
import ag.obraria.android.livescore.injection.modules.BuildImageUseCaseFactory;
import ag.obraria.android.livescore.injection.modules.MatchListPreferencesFactory;
import ag.obraria.android.livescore.injection.modules.StatisticsCacheFactory;
import ag.obraria.android.livescore.injection.modules.MatchTeamStatsDataSourceFactory;
import ag.obraria.android.livescore.injection.modules.MatchDetailsCombinedDataSourcesFactory;
import ag.obraria.android.livescore.injection.modules.MatchesRepoFactory;
import ag.obraria.android.livescore.injection.modules.CompetitionPreferencesFactory;
import ag.obraria.android.livescore.injection.modules.MatchMetaDataFlowFactory;
import ag.obraria.android.livescore.injection.modules.CompetitionRepositoryFactory;
import ag.obraria.android.livescore.injection.modules.NavigationCacheFactory;
import ag.obraria.android.livescore.injection.modules.CompleteVideoConfigUrlUseCaseFactory;
import ag.obraria.android.livescore.injection.modules.NetworkStateMonitorFactory;
import ag.obraria.android.livescore.injection.modules.ContentDTOMapperFactoryFactory;
import ag.obraria.android.livescore.injection.modules.NextMatchesDataSourceFactory;
import ag.obraria.android.livescore.injection.modules.NotificationsSettingsRepositoryFactory;
import ag.obraria.android.livescore.injection.modules.CurrentTimestampFlowFactory;
import ag.obraria.android.livescore.injection.modules.NotificationRepositoryFactory;
import ag.obraria.android.livescore.injection.modules.DevicePreferencesFactory;
import ag.obraria.android.livescore.injection.modules.NotificationPreferencesFactory;
import ag.obraria.android.livescore.injection.modules.HblDxpApiFactory;
import ag.obraria.android.livescore.injection.modules.PlayerDetailsRepositoryFactory;
import ag.obraria.android.livescore.injection.modules.EventTimelineDataSourceFactory;
import ag.obraria.android.livescore.injection.modules.ConfigFactory;
import ag.obraria.android.livescore.injection.modules.TrackingFactory;
import ag.obraria.android.livescore.injection.modules.ResourceFactory;
import ag.obraria.android.livescore.injection.modules.HblNavigationUseCaseFactory;
import ag.obraria.android.livescore.injection.modules.RosterDataSourceFactory;
import ag.obraria.android.livescore.injection.modules.MenuUseCaseFactory;
import ag.obraria.android.livescore.injection.modules.SrSdkFactory;
import ag.obraria.android.livescore.injection.modules.PageUseCaseFactory;
import ag.obraria.android.livescore.injection.modules.DxpLoggerFactory;
import ag.obraria.android.livescore.injection.modules.TeaserUseCaseFactory;
import ag.obraria.android.livescore.injection.modules.ShouldReloadMatchCenterFactory;
import ag.obraria.android.livescore.injection.modules.PageWebViewClientFactory;
import ag.obraria.android.livescore.injection.modules.StandingsDataSourceFactory;
import ag.obraria.android.livescore.injection.modules.HeadToHeadDataSourceFactory;
import ag.obraria.android.livescore.injection.modules.StatisticsRepositoryFactory;
import ag.obraria.android.livescore.injection.modules.GetLanguageUseCaseFactory;
import ag.obraria.android.livescore.injection.modules.SubscriptionDataSourceFactory;
import ag.obraria.android.livescore.injection.modules.ContextFactory;
import ag.obraria.android.livescore.injection.modules.BackgroundStateFactory;
import ag.obraria.android.livescore.mvvm.repositories.HblDxpApi;
import ag.obraria.android.livescore.mvvm.repositories.PlayerDetailsRepository;
import ag.obraria.android.livescore.mvvm.repositories.TeamDetailsRepository;
import ag.obraria.android.livescore.mvvm.repositories.TeamsRepository;
import ag.obraria.android.livescore.mvvm.repositories.VideoRepository;
import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository;
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.CurrentTimestampFlow;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchDetailsRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaDataFlow;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.ShouldReloadMatchCenter;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.EventTimelineDataSource;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.HeadToHeadDataSource;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.LastMatchesDataSource;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.MatchDetailsCombinedDataSources;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.MatchInfoDataSource;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.MatchTeamStatsDataSource;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.NextMatchesDataSource;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.RosterDataSource;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.StandingsDataSource;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.SubscriptionDataSource;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.TeamsHistoryPositionsDataSource;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.VideoHighlightDataSource;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper.MatchDetailsModelMapper;
import ag.obraria.android.livescore.mvvm.repositories.navigation.GetHblNavigationUseCase;
import ag.obraria.android.livescore.mvvm.repositories.navigation.cache.NavigationCache;
import ag.obraria.android.livescore.mvvm.repositories.preferences.CompetitionPreferences;
import ag.obraria.android.livescore.mvvm.repositories.schedule.MatchListPreferences;
import ag.obraria.android.livescore.mvvm.repositories.schedule.MatchesRepo;
import ag.obraria.android.livescore.mvvm.repositories.standings.LiveTableRepository;
import ag.obraria.android.livescore.mvvm.repositories.statistics.StatisticsCache;
import ag.obraria.android.livescore.mvvm.repositories.statistics.StatisticsRepository;
import ag.obraria.android.livescore.mvvm.viewmodels.DxpPageViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.HblPlayerActivityViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.MatchDetailsViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.MatchesViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.PlayerDetailsViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.StandingsViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.StatisticsViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.TeamDetailsViewModel;
import ag.obraria.android.livescore.mvvm.viewmodels.TeamsViewModel;
import ag.obraria.android.livescore.notifications.ConditionCheck;
import ag.obraria.android.livescore.notifications.NotificationPreferences;
import ag.obraria.android.livescore.notifications.NotificationRepository;
import ag.obraria.android.livescore.notifications.NotificationSettingsViewModel;
import ag.obraria.android.livescore.notifications.NotificationsSettingsRepository;
import ag.obraria.android.livescore.notifications.mdp.MDPNotificationApi;
import ag.obraria.android.livescore.tracking.FirebaseTrackingProvider;
import ag.obraria.android.livescore.ui.common.CompetitionThemeActivity;
import ag.obraria.android.livescore.utils.DevicePreferences;
import ag.obraria.android.livescore.utils.NetworkStateMonitor;
import ag.obraria.android.livescore.utils.ResourceProvider;
import obraria.sdk.SRSDK;

/**
 * Only a namespace: it holds the static builder() entry point and the two nested classes. All real
 * state lives in ComponentImpl.
 */
@DaggerGenerated
public final class LivescoreComponent {

    /**
     * Private so the outer class is never instantiated. Callers go through builder() instead.
     */
    private LivescoreComponent() {}

    /**
     * Each call returns a new Builder with no module set. build() on it fails until
     * setLivescoreModule has been called, and Builder's private constructor makes this the only
     * way to get one.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds one provider per dependency and fulfils the AppComponent contract by reading from
     * them. Everything one ComponentImpl hands out is shared across all of its consumers, but a
     * second ComponentImpl has its own providers and so its own instances.
     */
    public static final class ComponentImpl implements AppComponent {

        private final ComponentImpl livescoreComponentImpl = this;
        /**
         * The provider fields are public and mutable, but the shown code assigns each one exactly
         * once, inside the initialize steps. Each holds a DoubleCheck wrapper, so repeated get()
         * calls return the object created on the first call. A field read before its step has run
         * is still null.
         */
        public Provider<SRSDK> sdk;
        public Provider<GetLanguageUseCase> getLanguageUseCase;
        public Provider<SRDxpLogger> dxpLogger;
        public Provider<HblDxpApi> hblDxpApi;
        public Provider<GetMenuUseCase> getMenuUseCase;
        public Provider<DevicePreferences> devicePreferences;
        public Provider<CompetitionPreferences> competitionPreferences;
        public Provider<CompetitionRepository> competitionRepository;
        public Provider<MatchListPreferences> matchListPreferences;
        public Provider<Context> context;
        public Provider<NavigationCache> navigationCache;
        public Provider<GetHblNavigationUseCase> getHblNavigationUseCase;
        public Provider<SynergyRepository> synergyRepository;
        /**
         * The field is typed LiveStateSource even though BackgroundStateFactory supplies it.
         * Consumers that receive this provider get a LiveStateSource.
         */
        public Provider<LiveStateSource> backgroundState;
        public Provider<CurrentTimestampFlow> currentTimestampFlow;
        public Provider<ShouldReloadMatchCenter> shouldReloadMatchCenter;
        public Provider<MatchMetaDataFlow> matchMetaDataFlow;
        public Provider<MatchTeamStatsDataSource> matchTeamStatsDataSource;
        public Provider<EventTimelineDataSource> eventTimelineDataSource;
        public Provider<HeadToHeadDataSource> headToHeadDataSource;
        public Provider<LastMatchesDataSource> lastMatchesDataSource;
        public Provider<NextMatchesDataSource> nextMatchesDataSource;
        public Provider<ResourceProvider> resourceProvider;
        public Provider<RosterDataSource> rosterDataSource;
        public Provider<LiveTableRepository> liveTableRepository;
        public Provider<StandingsDataSource> standingsDataSource;
        public Provider<MDPNotificationApi> mdpNotifications;
        public Provider<NotificationPreferences> notificationPreferences;
        /**
         * Typed as ConditionCheck, so NotificationRepositoryFactory and
         * NotificationsSettingsRepositoryFactory receive a ConditionCheck provider under this
         * name.
         */
        public Provider<ConditionCheck> areNotificationsEnabledUseCase;
        public Provider<NotificationRepository> notificationRepository;
        public Provider<SubscriptionDataSource> subscriptionDataSource;
        public Provider<TeamsHistoryPositionsDataSource> teamsHistoryPositionsDataSource;
        public Provider<CompleteVideoConfigUrlUseCase> completeVideoConfigUrlUseCase;
        public Provider<VideoRepository> videoRepository;
        public Provider<VideoHighlightDataSource> videoHighlightDataSource;
        public Provider<MatchInfoDataSource> matchInfoDataSource;
        public Provider<MatchDetailsCombinedDataSources> matchDetailsCombinedDataSources;
        public Provider<MatchDetailsModelMapper> matchDetailsModelMapper;
        public Provider<MatchDetailsRepository> matchDetailsRepository;
        public Provider<PlayerDetailsRepository> playerDetailsRepository;
        public Provider<TeamDetailsRepository> teamDetailsRepository;
        public Provider<MatchesRepo> matchesRepo;
        public Provider<BuildImageUseCase> buildImageUseCase;
        public Provider<ContentDTOMapperFactory> contentDTOMapperFactory;
        public Provider<GetPageUseCase> getPageUseCase;
        public Provider<GetTeaserUseCase> getTeaserUseCase;
        public Provider<PageWebViewClient> pageWebViewClient;
        public Provider<TeamsRepository> teamsRepository;
        public Provider<NetworkStateMonitor> networkStateMonitor;
        /**
         * Filled by ConfigFactory and read only when the application object is injected.
         */
        public Provider<RemoteConfigManager> remoteConfigManager;
        public Provider<NotificationsSettingsRepository> notificationSettingsRepository;
        public Provider<StatisticsCache> statisticsCache;
        public Provider<StatisticsRepository> statisticsRepository;
        /**
         * Created by TrackingFactory with nothing but the module, and read only by
         * injectBaseActivity.
         */
        public Provider<FirebaseTrackingProvider> tracker;

        /**
         * The three initialize steps must run in this order. Each step reads provider fields that
         * an earlier step assigned, and a field read before its assignment is still null, so the
         * factory built from it would fail on its first get(). For example, initialize2 wires
         * standingsDataSource from liveTableRepository, which is set at the end of initialize.
         * initialize3 wires notificationSettingsRepository from notificationRepository,
         * areNotificationsEnabledUseCase and notificationPreferences, which are set in
         * initialize2.
         */
        public ComponentImpl(LivescoreModule livescoreModuleParam) {
            // The same module instance is passed to all three steps. Every factory in the graph
            // therefore draws on one LivescoreModule.
            initialize(livescoreModuleParam);
            initialize2(livescoreModuleParam);
            initialize3(livescoreModuleParam);
        }

        /**
         * Assigns providers that need only the module first, then the ones built from them. Within
         * this step the order of statements matters as much as the order of steps, because each
         * factory constructor receives the current value of the fields it names.
         */
        private void initialize(LivescoreModule livescoreModuleParam) {
            // Needs only the module. The resulting provider is also what getSdk reads and what
            // VideoRepositoryFactory receives in the next step.
            this.sdk = DoubleCheck.provider(new SrSdkFactory(livescoreModuleParam));
            this.getLanguageUseCase = DoubleCheck.provider(new GetLanguageUseCaseFactory(livescoreModuleParam));
            this.dxpLogger = DoubleCheck.provider(new DxpLoggerFactory(livescoreModuleParam));
            // The factory gets the dxpLogger provider, not a logger. DoubleCheck.provider does not
            // call get(), so no logger or API object exists yet after this line.
            this.hblDxpApi = DoubleCheck.provider(new HblDxpApiFactory(livescoreModuleParam, this.dxpLogger));
            // Reads getLanguageUseCase and hblDxpApi, assigned on the two statements before it
            // (217 and 219), so it cannot move above either of them.
            this.getMenuUseCase = DoubleCheck.provider(new MenuUseCaseFactory(livescoreModuleParam, this.getLanguageUseCase, this.hblDxpApi));
            this.devicePreferences = DoubleCheck.provider(new DevicePreferencesFactory(livescoreModuleParam));
            // Begins a chain: devicePreferences feeds competitionPreferences, which in turn feeds
            // competitionRepository on the next line. Each link must come after the one it reads.
            this.competitionPreferences = DoubleCheck.provider(new CompetitionPreferencesFactory(livescoreModuleParam, this.devicePreferences));
            // competitionRepository is one of the most widely shared providers. The navigation use
            // case, live table, match details, team details, statistics repositories and three
            // view models all receive this same instance.
            this.competitionRepository = DoubleCheck.provider(new CompetitionRepositoryFactory(livescoreModuleParam, this.competitionPreferences));
            // devicePreferences must already be assigned here; it was set three statements earlier.
            // Moving this line above that assignment would hand the factory a null provider.
            this.matchListPreferences = DoubleCheck.provider(new MatchListPreferencesFactory(livescoreModuleParam, this.devicePreferences));
            this.context = DoubleCheck.provider(new ContextFactory(livescoreModuleParam));
            // The cache takes the context provider assigned on the previous line.
            this.navigationCache = DoubleCheck.provider(new NavigationCacheFactory(livescoreModuleParam, this.context));
            // Takes four providers assigned earlier in this step: menu use case, competition
            // repository, match list preferences and navigation cache. All four must already be
            // non-null here. PlayerDetailsRepositoryFactory later takes this provider in turn.
            this.getHblNavigationUseCase = DoubleCheck.provider(new HblNavigationUseCaseFactory(livescoreModuleParam, this.getMenuUseCase, this.competitionRepository, this.matchListPreferences, this.navigationCache));
            // Needs only the module, but is read by most data sources and repositories in all
            // three steps. They all share this one instance.
            this.synergyRepository = DoubleCheck.provider(new SynergyRepositoryFactory(livescoreModuleParam));
            this.backgroundState = DoubleCheck.provider(new BackgroundStateFactory(livescoreModuleParam));
            this.currentTimestampFlow = DoubleCheck.provider(new CurrentTimestampFlowFactory(livescoreModuleParam));
            // Needs backgroundState and currentTimestampFlow, both assigned just above.
            // matchMetaDataFlow in turn takes this provider, so these three lines keep their
            // relative order.
            this.shouldReloadMatchCenter = DoubleCheck.provider(new ShouldReloadMatchCenterFactory(livescoreModuleParam, this.backgroundState, this.currentTimestampFlow));
            // Reads synergyRepository and the shouldReloadMatchCenter provider from the line
            // before. The result is later passed to MatchDetailsRepositoryFactory.
            this.matchMetaDataFlow = DoubleCheck.provider(new MatchMetaDataFlowFactory(livescoreModuleParam, this.synergyRepository, this.shouldReloadMatchCenter));
            // This line and the four that follow each build a data source from synergyRepository
            // alone. They can be reordered among themselves, but not moved above the
            // synergyRepository assignment.
            this.matchTeamStatsDataSource = DoubleCheck.provider(new MatchTeamStatsDataSourceFactory(livescoreModuleParam, this.synergyRepository));
            this.eventTimelineDataSource = DoubleCheck.provider(new EventTimelineDataSourceFactory(livescoreModuleParam, this.synergyRepository));
            this.headToHeadDataSource = DoubleCheck.provider(new HeadToHeadDataSourceFactory(livescoreModuleParam, this.synergyRepository));
            this.lastMatchesDataSource = DoubleCheck.provider(new LastMatchesDataSourceFactory(livescoreModuleParam, this.synergyRepository));
            this.nextMatchesDataSource = DoubleCheck.provider(new NextMatchesDataSourceFactory(livescoreModuleParam, this.synergyRepository));
            // this.context is the one provider assigned above. ResourceFactory,
            // NavigationCacheFactory, AreNotificationsEnabledUseCaseFactory and StatisticsCacheFactory
            // therefore all build from one Context instance.
            this.resourceProvider = DoubleCheck.provider(new ResourceFactory(livescoreModuleParam, this.context));
            // Takes resourceProvider from the line just above as well as synergyRepository, so the
            // two lines must stay in this order.
            this.rosterDataSource = DoubleCheck.provider(new RosterDataSourceFactory(livescoreModuleParam, this.synergyRepository, this.resourceProvider));
            // liveTableRepository has to be assigned before initialize2 starts, because that step
            // first reads it for standingsDataSource. The currentTimestampFlow and backgroundState
            // it receives are the same providers given to ShouldReloadMatchCenterFactory above and
            // to MatchesRepoFactory later.
            this.liveTableRepository =
                    DoubleCheck.provider(
                            new LiveTableRepositoryFactory(
                                    livescoreModuleParam,
                                    this.synergyRepository,
                                    this.competitionRepository,
                                    this.currentTimestampFlow,
                                    this.backgroundState));
        }

        /**
         * Second wiring step. It relies on liveTableRepository, devicePreferences, context,
         * synergyRepository, sdk, hblDxpApi, getLanguageUseCase, competitionRepository and others
         * that initialize has already set.
         */
        private void initialize2(LivescoreModule livescoreModuleParam) {
            this.standingsDataSource = DoubleCheck.provider(new StandingsDataSourceFactory(livescoreModuleParam, this.liveTableRepository));
            // Together with the next two lines, assigns the three notification providers that
            // notificationRepository reads a few statements later. All three must come before it.
            this.mdpNotifications = DoubleCheck.provider(new MdpNotificationApiFactory(livescoreModuleParam));
            // Built from the same devicePreferences provider that competitionPreferences and
            // matchListPreferences use, so all three see one DevicePreferences object.
            this.notificationPreferences = DoubleCheck.provider(new NotificationPreferencesFactory(livescoreModuleParam, this.devicePreferences));
            this.areNotificationsEnabledUseCase = DoubleCheck.provider(new AreNotificationsEnabledUseCaseFactory(livescoreModuleParam, this.context));
            // notificationRepository is one shared instance. SubscriptionDataSource,
            // TeamDetailsRepository, TeamsRepository and NotificationsSettingsRepositoryFactory all receive
            // this same provider, as do the inject methods for the match details and notification
            // settings view models. Any state kept in that object is therefore seen by all of
            // them.
            this.notificationRepository =
                    DoubleCheck.provider(
                            new NotificationRepositoryFactory(
                                    livescoreModuleParam,
                                    this.mdpNotifications,
                                    this.notificationPreferences,
                                    this.synergyRepository,
                                    this.areNotificationsEnabledUseCase));
            // Depends on notificationRepository, so it must follow that assignment. It is then one
            // of the inputs of the combined match details source below.
            this.subscriptionDataSource = DoubleCheck.provider(new SubscriptionDataSourceFactory(livescoreModuleParam, this.notificationRepository));
            this.teamsHistoryPositionsDataSource =
                    DoubleCheck.provider(new TeamsHistoryPositionsDataSourceFactory(livescoreModuleParam, this.synergyRepository));
            // Needs only the module. Its single instance is shared by videoRepository,
            // contentDTOMapperFactory, pageWebViewClient and the DxpPageViewModel injection.
            this.completeVideoConfigUrlUseCase = DoubleCheck.provider(new CompleteVideoConfigUrlUseCaseFactory(livescoreModuleParam));
            // Mixes providers from initialize (sdk, hblDxpApi, getLanguageUseCase) with
            // completeVideoConfigUrlUseCase from the line above. All four must be set before this
            // runs.
            this.videoRepository =
                    DoubleCheck.provider(
                            new VideoRepositoryFactory(
                                    livescoreModuleParam, this.sdk, this.hblDxpApi, this.getLanguageUseCase, this.completeVideoConfigUrlUseCase));
            // Must follow videoRepository, whose provider it wraps. The combined match details
            // source below then reads this provider.
            this.videoHighlightDataSource = DoubleCheck.provider(new VideoHighlightDataSourceFactory(livescoreModuleParam, this.videoRepository));
            this.matchInfoDataSource = DoubleCheck.provider(new MatchInfoDataSourceFactory(livescoreModuleParam, this.synergyRepository));
            // The combined source takes eleven data-source providers, the last one being the
            // match info provider. Factory arguments are positional, so their order
            // here has to match the factory constructor's parameter order. Every one of them must
            // already be assigned at this point, including subscriptionDataSource and
            // videoHighlightDataSource from earlier in this same step.
            this.matchDetailsCombinedDataSources =
                    DoubleCheck.provider(
                            new MatchDetailsCombinedDataSourcesFactory(
                                    livescoreModuleParam,
                                    this.matchTeamStatsDataSource,
                                    this.eventTimelineDataSource,
                                    this.headToHeadDataSource,
                                    this.lastMatchesDataSource,
                                    this.nextMatchesDataSource,
                                    this.rosterDataSource,
                                    this.standingsDataSource,
                                    this.subscriptionDataSource,
                                    this.teamsHistoryPositionsDataSource,
                                    this.videoHighlightDataSource,
                                    this.matchInfoDataSource));
            // Has no dependencies beyond the module, so its position only needs to precede
            // matchDetailsRepository.
            this.matchDetailsModelMapper = DoubleCheck.provider(new MatchDetailsModelMapperFactory(livescoreModuleParam));
            // Receives liveTableRepository directly as well as through the combined sources, whose
            // standings source wraps it. Both paths reach the same instance, and so does
            // StandingsViewModel.
            this.matchDetailsRepository =
                    DoubleCheck.provider(
                            new MatchDetailsRepositoryFactory(
                                    livescoreModuleParam,
                                    this.synergyRepository,
                                    this.matchMetaDataFlow,
                                    this.matchDetailsCombinedDataSources,
                                    this.liveTableRepository,
                                    this.matchDetailsModelMapper,
                                    this.competitionRepository));
            // Depends on getHblNavigationUseCase from initialize, so a player details repository
            // pulls in the menu, competition and navigation cache providers when first created.
            this.playerDetailsRepository =
                    DoubleCheck.provider(
                            new PlayerDetailsRepositoryFactory(
                                    livescoreModuleParam, this.synergyRepository, this.getHblNavigationUseCase));
            // Shares notificationRepository with subscriptionDataSource and teamsRepository.
            this.teamDetailsRepository =
                    DoubleCheck.provider(
                            new TeamDetailsRepositoryFactory(
                                    livescoreModuleParam,
                                    this.synergyRepository,
                                    this.competitionRepository,
                                    this.notificationRepository));
            // matchListPreferences is the same provider that getHblNavigationUseCase was built
            // from. The list repository and the navigation use case therefore see one preferences
            // object.
            this.matchesRepo =
                    DoubleCheck.provider(
                            new MatchesRepoFactory(
                                    livescoreModuleParam,
                                    this.synergyRepository,
                                    this.matchListPreferences,
                                    this.currentTimestampFlow,
                                    this.backgroundState));
            // Feeds the content mapper factory on the next statement, together with
            // completeVideoConfigUrlUseCase.
            this.buildImageUseCase = DoubleCheck.provider(new BuildImageUseCaseFactory(livescoreModuleParam));
            this.contentDTOMapperFactory =
                    DoubleCheck.provider(
                            new ContentDTOMapperFactoryFactory(
                                    livescoreModuleParam, this.buildImageUseCase, this.completeVideoConfigUrlUseCase));
            // Page and teaser use cases on this and the next statement both take the same
            // hblDxpApi and contentDTOMapperFactory providers. They must come after the mapper
            // factory assignment.
            this.getPageUseCase = DoubleCheck.provider(new PageUseCaseFactory(livescoreModuleParam, this.hblDxpApi, this.contentDTOMapperFactory));
            this.getTeaserUseCase =
                    DoubleCheck.provider(new TeaserUseCaseFactory(livescoreModuleParam, this.hblDxpApi, this.contentDTOMapperFactory));
            this.pageWebViewClient =
                    DoubleCheck.provider(
                            new PageWebViewClientFactory(
                                    livescoreModuleParam, this.completeVideoConfigUrlUseCase));
            // Receives the shared notificationRepository, like teamDetailsRepository above.
            this.teamsRepository = DoubleCheck.provider(new TeamsRepositoryFactory(livescoreModuleParam, this.synergyRepository, this.notificationRepository));
            // Needs only the module and is read only when the application object is injected.
            this.networkStateMonitor = DoubleCheck.provider(new NetworkStateMonitorFactory(livescoreModuleParam));
            this.remoteConfigManager = DoubleCheck.provider(new ConfigFactory(livescoreModuleParam));
        }

        /**
         * Reads notificationRepository, areNotificationsEnabledUseCase and notificationPreferences
         * assigned in initialize2, so this step must run after that one.
         */
        private void initialize3(LivescoreModule livescoreModuleParam) {
            // Must run in this third step because it needs the notification providers built in
            // initialize2.
            this.notificationSettingsRepository =
                    DoubleCheck.provider(
                            new NotificationsSettingsRepositoryFactory(
                                    livescoreModuleParam,
                                    this.notificationRepository,
                                    this.areNotificationsEnabledUseCase,
                                    this.notificationPreferences));
            // Uses the same context provider as navigationCache, resourceProvider and
            // areNotificationsEnabledUseCase. It must precede statisticsRepository, which reads it
            // on the next statement.
            this.statisticsCache = DoubleCheck.provider(new StatisticsCacheFactory(livescoreModuleParam, this.context));
            // Combines synergyRepository and competitionRepository from initialize with
            // statisticsCache from the line above.
            this.statisticsRepository =
                    DoubleCheck.provider(
                            new StatisticsRepositoryFactory(
                                    livescoreModuleParam, this.synergyRepository, this.competitionRepository, this.statisticsCache));
            this.tracker = DoubleCheck.provider(new TrackingFactory(livescoreModuleParam));
        }

        /**
         * Each inject helper assigns public fields from provider get() calls and returns its
         * argument so calls can be chained. The public inject overrides ignore that return value.
         * The first get() on a provider creates its object, and later calls hand back the same
         * one.
         */
        @CanIgnoreReturnValue
        private CompetitionThemeActivity injectBaseActivity(CompetitionThemeActivity competitionThemeActivity) {
            // Every CompetitionThemeActivity injected by this component receives the same tracker
            // object.
            competitionThemeActivity.trackingProvider = this.tracker.get();
            return competitionThemeActivity;
        }

        /**
         * Fills four fields. The first injection creates the page use case, teaser use case, web
         * view client and video config use case if they do not exist yet. The video config object
         * is the same instance the page web view client was built with.
         */
        @CanIgnoreReturnValue
        private DxpPageViewModel injectDxpPageViewModel(DxpPageViewModel dxpPageViewModel) {
            dxpPageViewModel.pageFetcher = this.getPageUseCase.get();
            dxpPageViewModel.teaserFetcher = this.getTeaserUseCase.get();
            dxpPageViewModel.pageWebViewClient = this.pageWebViewClient.get();
            dxpPageViewModel.completeVideoConfigUrlUseCase = this.completeVideoConfigUrlUseCase.get();
            return dxpPageViewModel;
        }

        @CanIgnoreReturnValue
        private StandingsViewModel injectLiveTableViewModel(StandingsViewModel standingsViewModel) {
            // The view model gets the live table repository itself, not the standings data source
            // that wraps it.
            standingsViewModel.repository = this.liveTableRepository.get();
            return standingsViewModel;
        }

        @CanIgnoreReturnValue
        private LivescoreApplication injectLivescoreApplication(LivescoreApplication livescoreApplication) {
            // Assigns three fields, each created on its first get().
            livescoreApplication.devicePrefs = this.devicePreferences.get();
            livescoreApplication.netStateHelper = this.networkStateMonitor.get();
            livescoreApplication.remoteConfigManager = this.remoteConfigManager.get();
            return livescoreApplication;
        }

        @CanIgnoreReturnValue
        private MatchDetailsViewModel injectMatchDetailsViewModel(MatchDetailsViewModel matchDetailsViewModel) {
            // Fills the repository and, separately, the shared notification repository. Both are
            // taken from providers wired in initialize2.
            matchDetailsViewModel.matchDetailsRepository = this.matchDetailsRepository.get();
            matchDetailsViewModel.notificationRepository = this.notificationRepository.get();
            return matchDetailsViewModel;
        }

        @CanIgnoreReturnValue
        private MatchesViewModel injectMatchesViewModel(MatchesViewModel matchesViewModel) {
            // competitionRepository here is the same object given to the navigation and teams view
            // models.
            matchesViewModel.repository = this.matchesRepo.get();
            matchesViewModel.competitionRepository = this.competitionRepository.get();
            return matchesViewModel;
        }

        @CanIgnoreReturnValue
        private NavigationViewModel injectNavigationViewModel(NavigationViewModel navigationViewModel) {
            // The navigation use case was built from the same competitionRepository the view model
            // receives on the next line.
            navigationViewModel.getHblNavigationUseCase = this.getHblNavigationUseCase.get();
            navigationViewModel.competitionRepository = this.competitionRepository.get();
            return navigationViewModel;
        }

        @CanIgnoreReturnValue
        private NotificationSettingsViewModel injectNotificationSettingsViewModel(NotificationSettingsViewModel notificationSettingsViewModel) {
            // The settings repository was itself built from the shared notificationRepository,
            // which is also assigned directly on the next line.
            notificationSettingsViewModel.notificationsSettingsRepository = this.notificationSettingsRepository.get();
            notificationSettingsViewModel.notificationRepository = this.notificationRepository.get();
            return notificationSettingsViewModel;
        }

        @CanIgnoreReturnValue
        private PlayerDetailsViewModel injectPlayerDetailsViewModel(PlayerDetailsViewModel playerDetailsViewModel) {
            // Only one field is assigned, the player details repository.
            playerDetailsViewModel.playerDetailsRepository = this.playerDetailsRepository.get();
            return playerDetailsViewModel;
        }

        @CanIgnoreReturnValue
        private StatisticsViewModel injectStatisticsViewModel(StatisticsViewModel statisticsViewModel) {
            // Only one field is assigned; its first creation also creates the statistics cache.
            statisticsViewModel.statisticsRepository = this.statisticsRepository.get();
            return statisticsViewModel;
        }

        @CanIgnoreReturnValue
        private TeamDetailsViewModel injectTeamDetailsViewModel(TeamDetailsViewModel teamDetailsViewModel) {
            // Only one field is assigned, the team details repository.
            teamDetailsViewModel.teamDetailsRepository = this.teamDetailsRepository.get();
            return teamDetailsViewModel;
        }

        @CanIgnoreReturnValue
        private TeamsViewModel injectTeamsViewModel(TeamsViewModel teamsViewModel) {
            // The teams repository and the competition repository are both shared instances, the
            // same ones other view models receive.
            teamsViewModel.teamsRepository = this.teamsRepository.get();
            teamsViewModel.competitionRepository = this.competitionRepository.get();
            return teamsViewModel;
        }

        @Override
        public void inject(CompetitionThemeActivity competitionThemeActivity) {
            // The public AppComponent entry points each delegate to the matching private helper
            // and discard its return value.
            injectBaseActivity(competitionThemeActivity);
        }

        @Override
        public void inject(DxpPageViewModel dxpPageViewModel) {
            injectDxpPageViewModel(dxpPageViewModel);
        }

        @Override
        public void inject(HblPlayerActivityViewModel hblPlayerActivityViewModel) {
            // Assigned inline rather than through a helper. pageFetcher is the same GetPageUseCase
            // instance that DxpPageViewModel receives.
            hblPlayerActivityViewModel.pageFetcher = this.getPageUseCase.get();
        }

        @Override
        public void inject(MatchesViewModel matchesViewModel) {
            injectMatchesViewModel(matchesViewModel);
        }

        @Override
        public void inject(StandingsViewModel standingsViewModel) {
            injectLiveTableViewModel(standingsViewModel);
        }

        @Override
        public void inject(NavigationViewModel navigationViewModel) {
            injectNavigationViewModel(navigationViewModel);
        }

        @Override
        public void inject(StatisticsViewModel statisticsViewModel) {
            injectStatisticsViewModel(statisticsViewModel);
        }

        @Override
        public void inject(PlayerDetailsViewModel playerDetailsViewModel) {
            injectPlayerDetailsViewModel(playerDetailsViewModel);
        }

        @Override
        public void inject(NotificationSettingsViewModel notificationSettingsViewModel) {
            injectNotificationSettingsViewModel(notificationSettingsViewModel);
        }

        @Override
        public void inject(TeamsViewModel teamsViewModel) {
            injectTeamsViewModel(teamsViewModel);
        }

        @Override
        public void inject(TeamDetailsViewModel teamDetailsViewModel) {
            injectTeamDetailsViewModel(teamDetailsViewModel);
        }

        @Override
        public void inject(MatchDetailsViewModel matchDetailsViewModel) {
            injectMatchDetailsViewModel(matchDetailsViewModel);
        }

        @Override
        public void inject(LivescoreApplication livescoreApplication) {
            injectLivescoreApplication(livescoreApplication);
        }

        @Override
        public void inject(NotificationRepository notificationRepository) {
        }

        @Override
        public void inject(MatchDetailsRepository matchDetailsRepository) {
        }

        @Override
        public void inject(NetworkStateMonitor networkStateMonitor) {
        }

        @Override // ag.obraria.android.livescore.injection.components.AppComponent
        public SRSDK getSdk() {
            // The SRSDK is created by SrSdkFactory on the first call, and the same instance is
            // returned on every later call.
            return this.sdk.get();
        }
    }

    /**
     * Collects the one required module before building. Builder has no other state, so build() can
     * be called more than once.
     */
    public static final class Builder {
        private LivescoreModule livescoreModule;

        private Builder() {
        }

        /**
         * Objects.requireNonNull throws NullPointerException on a null argument, so the field
         * never holds null through this path. A second call replaces the stored module.
         */
        public Builder setLivescoreModule(LivescoreModule livescoreModuleParam) {
            this.livescoreModule = Objects.requireNonNull(livescoreModuleParam);
            return this;
        }

        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException if setLivescoreModule was never
            // called. Each successful call makes a new ComponentImpl, so repeated builds yield
            // separate sets of shared instances, all drawn from the same module.
            Preconditions.checkBuilderRequirement(this.livescoreModule, LivescoreModule.class);
            return new ComponentImpl(this.livescoreModule);
        }
    }
}
