/*
 * Supplies a MatchTeamStatsDataSource by passing the SynergyRepository from its provider to
 * LivescoreModule.provideMatchTeamStatsDataSource.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.MatchTeamStatsDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class MatchTeamStatsDataSourceFactory implements Factory<MatchTeamStatsDataSource> {
  private final LivescoreModule module;

  /**
   * The repository is not fetched until get, so creating this factory does not resolve a
   * SynergyRepository. Each get asks the provider again.
   */
  private final Provider<SynergyRepository> synergyRepositoryProvider;

  public MatchTeamStatsDataSourceFactory(LivescoreModule module,
      Provider<SynergyRepository> synergyRepositoryProvider) {
    this.module = module;
    this.synergyRepositoryProvider = synergyRepositoryProvider;
  }

  @Override
  public MatchTeamStatsDataSource get() {
    return provideMatchTeamStatsDataSource(module, synergyRepositoryProvider.get());
  }

  public static MatchTeamStatsDataSourceFactory create(LivescoreModule module,
      Provider<SynergyRepository> synergyRepositoryProvider) {
    return new MatchTeamStatsDataSourceFactory(module, synergyRepositoryProvider);
  }

  /**
   * Takes an already resolved repository and delegates without checks. A null module instance
   * fails here with a NullPointerException, while a null repository is passed to the module as it
   * is.
   */
  public static MatchTeamStatsDataSource provideMatchTeamStatsDataSource(LivescoreModule instance,
      SynergyRepository synergyRepository) {
    return instance.provideMatchTeamStatsDataSource(synergyRepository);
  }
}
