/*
 * Gathers eleven match-detail data sources into one MatchDetailsCombinedDataSources through
 * LivescoreModule.provideMatchDetailsCombinedDataSources. Each source arrives as its own provider,
 * which is stored at construction and left untouched until get is called. get resolves all eleven
 * in a fixed order and passes the instances, in that same order, through the static helper to the
 * module. The module receives only resolved instances, never the providers, so any laziness ends
 * at get. The constructor, create, the static helper and the module call all use this one
 * parameter order, and it must stay aligned across all four.
 */
package ag.obraria.android.livescore.injection.modules;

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

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class MatchDetailsCombinedDataSourcesFactory implements Factory<MatchDetailsCombinedDataSources> {
  /**
   * Builds the combined object once per get; this class only wires the arguments to it.
   */
  private final LivescoreModule module;

  /**
   * First of the eleven providers. The fields follow the constructor's parameter order, ending
   * with the match info source, and get passes the instances to the module in that same order.
   */
  private final Provider<MatchTeamStatsDataSource> matchTeamStatsDataSourceProvider;

  private final Provider<EventTimelineDataSource> eventTimelineDataSourceProvider;

  private final Provider<HeadToHeadDataSource> headToHeadDataSourceProvider;

  private final Provider<LastMatchesDataSource> lastMatchesDataSourceProvider;

  private final Provider<NextMatchesDataSource> nextMatchesDataSourceProvider;

  private final Provider<RosterDataSource> rosterDataSourceProvider;

  private final Provider<StandingsDataSource> standingsDataSourceProvider;

  private final Provider<SubscriptionDataSource> subscriptionDataSourceProvider;

  private final Provider<TeamsHistoryPositionsDataSource> teamsHistoryPositionsDataSourceProvider;

  private final Provider<VideoHighlightDataSource> videoHighlightDataSourceProvider;

  private final Provider<MatchInfoDataSource> matchInfoDataSourceProvider;

  /**
   * Only stores references and calls no provider, so building the factory resolves nothing and a
   * failing source only shows up when get runs. Every argument is kept as given, including null,
   * which then fails with a NullPointerException at the matching get call.
   */
  public MatchDetailsCombinedDataSourcesFactory(LivescoreModule module,
      Provider<MatchTeamStatsDataSource> matchTeamStatsDataSourceProvider,
      Provider<EventTimelineDataSource> eventTimelineDataSourceProvider,
      Provider<HeadToHeadDataSource> headToHeadDataSourceProvider,
      Provider<LastMatchesDataSource> lastMatchesDataSourceProvider,
      Provider<NextMatchesDataSource> nextMatchesDataSourceProvider,
      Provider<RosterDataSource> rosterDataSourceProvider,
      Provider<StandingsDataSource> standingsDataSourceProvider,
      Provider<SubscriptionDataSource> subscriptionDataSourceProvider,
      Provider<TeamsHistoryPositionsDataSource> teamsHistoryPositionsDataSourceProvider,
      Provider<VideoHighlightDataSource> videoHighlightDataSourceProvider,
      Provider<MatchInfoDataSource> matchInfoDataSourceProvider) {
    this.module = module;
    this.matchTeamStatsDataSourceProvider = matchTeamStatsDataSourceProvider;
    this.eventTimelineDataSourceProvider = eventTimelineDataSourceProvider;
    this.headToHeadDataSourceProvider = headToHeadDataSourceProvider;
    this.lastMatchesDataSourceProvider = lastMatchesDataSourceProvider;
    this.nextMatchesDataSourceProvider = nextMatchesDataSourceProvider;
    this.rosterDataSourceProvider = rosterDataSourceProvider;
    this.standingsDataSourceProvider = standingsDataSourceProvider;
    this.subscriptionDataSourceProvider = subscriptionDataSourceProvider;
    this.teamsHistoryPositionsDataSourceProvider = teamsHistoryPositionsDataSourceProvider;
    this.videoHighlightDataSourceProvider = videoHighlightDataSourceProvider;
    this.matchInfoDataSourceProvider = matchInfoDataSourceProvider;
  }

  /**
   * The eleven get calls run left to right, as Java evaluates arguments: team stats, event
   * timeline, head to head, last matches, next matches, roster, standings, subscription, teams
   * history positions, video highlight, match info. If, say, the fifth one (next matches) throws,
   * the four instances already resolved are dropped, the remaining six providers are never asked,
   * and the module is not called. Nothing is cached, so a second get repeats all eleven lookups.
   */
  @Override
  public MatchDetailsCombinedDataSources get() {
    return provideMatchDetailsCombinedDataSources(module, matchTeamStatsDataSourceProvider.get(), eventTimelineDataSourceProvider.get(), headToHeadDataSourceProvider.get(), lastMatchesDataSourceProvider.get(), nextMatchesDataSourceProvider.get(), rosterDataSourceProvider.get(), standingsDataSourceProvider.get(), subscriptionDataSourceProvider.get(), teamsHistoryPositionsDataSourceProvider.get(), videoHighlightDataSourceProvider.get(), matchInfoDataSourceProvider.get());
  }

  /**
   * Takes the same parameters in the same order as the constructor and forwards them unchanged,
   * adding no checks.
   */
  public static MatchDetailsCombinedDataSourcesFactory create(LivescoreModule module,
      Provider<MatchTeamStatsDataSource> matchTeamStatsDataSourceProvider,
      Provider<EventTimelineDataSource> eventTimelineDataSourceProvider,
      Provider<HeadToHeadDataSource> headToHeadDataSourceProvider,
      Provider<LastMatchesDataSource> lastMatchesDataSourceProvider,
      Provider<NextMatchesDataSource> nextMatchesDataSourceProvider,
      Provider<RosterDataSource> rosterDataSourceProvider,
      Provider<StandingsDataSource> standingsDataSourceProvider,
      Provider<SubscriptionDataSource> subscriptionDataSourceProvider,
      Provider<TeamsHistoryPositionsDataSource> teamsHistoryPositionsDataSourceProvider,
      Provider<VideoHighlightDataSource> videoHighlightDataSourceProvider,
      Provider<MatchInfoDataSource> matchInfoDataSourceProvider) {
    return new MatchDetailsCombinedDataSourcesFactory(module, matchTeamStatsDataSourceProvider, eventTimelineDataSourceProvider, headToHeadDataSourceProvider, lastMatchesDataSourceProvider, nextMatchesDataSourceProvider, rosterDataSourceProvider, standingsDataSourceProvider, subscriptionDataSourceProvider, teamsHistoryPositionsDataSourceProvider, videoHighlightDataSourceProvider, matchInfoDataSourceProvider);
  }

  /**
   * Public and static, so the module can be called with instances already in hand. Every parameter
   * type is distinct, so swapping two of them would fail to compile rather than silently mix up
   * sources.
   */
  public static MatchDetailsCombinedDataSources provideMatchDetailsCombinedDataSources(
      LivescoreModule instance, MatchTeamStatsDataSource matchTeamStatsDataSource,
      EventTimelineDataSource eventTimelineDataSource,
      HeadToHeadDataSource headToHeadDataSource, LastMatchesDataSource lastMatchesDataSource,
      NextMatchesDataSource nextMatchesDataSource, RosterDataSource rosterDataSource,
      StandingsDataSource standingsDataSource, SubscriptionDataSource subscriptionDataSource,
      TeamsHistoryPositionsDataSource teamsHistoryPositionsDataSource,
      VideoHighlightDataSource videoHighlightDataSource,
      MatchInfoDataSource matchInfoDataSource) {
    return instance.provideMatchDetailsCombinedDataSources(matchTeamStatsDataSource, eventTimelineDataSource, headToHeadDataSource, lastMatchesDataSource, nextMatchesDataSource, rosterDataSource, standingsDataSource, subscriptionDataSource, teamsHistoryPositionsDataSource, videoHighlightDataSource, matchInfoDataSource);
  }
}
