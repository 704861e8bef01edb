/*
 * Dagger factory that builds a StatisticsRepository from a SynergyRepository, a
 * CompetitionRepository and a StatisticsCache through LivescoreModule.provideStatisticsRepository.
 * The constructor and create only store the module and the three providers; each get() pulls one
 * value from every provider, in the order synergy, competition, cache, and passes them to the
 * module. Nothing is cached here, so the Singleton scope in the annotation is not enforced by this
 * class itself.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository;
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.mvvm.repositories.statistics.StatisticsCache;
import ag.obraria.android.livescore.mvvm.repositories.statistics.StatisticsRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class StatisticsRepositoryFactory implements Factory<StatisticsRepository> {
  private final LivescoreModule module;

  private final Provider<SynergyRepository> synergyRepositoryProvider;

  private final Provider<CompetitionRepository> competitionRepositoryProvider;

  private final Provider<StatisticsCache> statisticsCacheProvider;

  public StatisticsRepositoryFactory(
      LivescoreModule module,
      Provider<SynergyRepository> synergyRepositoryProvider,
      Provider<CompetitionRepository> competitionRepositoryProvider,
      Provider<StatisticsCache> statisticsCacheProvider) {
    this.module = module;
    this.synergyRepositoryProvider = synergyRepositoryProvider;
    this.competitionRepositoryProvider = competitionRepositoryProvider;
    this.statisticsCacheProvider = statisticsCacheProvider;
  }

  @Override
  public StatisticsRepository get() {
    // Java evaluates these arguments left to right at every call, so if one provider throws, the
    // providers after it are not reached and no repository is built.
    return proxyProvideStatisticsRepository(
        module,
        synergyRepositoryProvider.get(),
        competitionRepositoryProvider.get(),
        statisticsCacheProvider.get());
  }

  public static StatisticsRepositoryFactory create(
      LivescoreModule module,
      Provider<SynergyRepository> synergyRepositoryProvider,
      Provider<CompetitionRepository> competitionRepositoryProvider,
      Provider<StatisticsCache> statisticsCacheProvider) {
    return new StatisticsRepositoryFactory(
        module,
        synergyRepositoryProvider,
        competitionRepositoryProvider,
        statisticsCacheProvider);
  }

  /**
   * The parameter order matches the module method; since all three types differ, a swapped
   * argument fails to compile rather than reaching the wrong parameter.
   */
  public static StatisticsRepository proxyProvideStatisticsRepository(
      LivescoreModule instance,
      SynergyRepository synergyRepository,
      CompetitionRepository competitionRepository,
      StatisticsCache statisticsCache) {
    return instance.provideStatisticsRepository(synergyRepository, competitionRepository,
        statisticsCache);
  }
}
