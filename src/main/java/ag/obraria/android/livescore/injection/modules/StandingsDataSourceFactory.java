/*
 * Dagger factory that builds a StandingsDataSource from a LiveTableRepository via
 * LivescoreModule.provideStandingsDataSource. create and the constructor only store the module and
 * provider; nothing is resolved until get(), which asks the provider and the module anew on every
 * call and caches nothing, despite the Singleton scope in the annotation.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.StandingsDataSource;
import ag.obraria.android.livescore.mvvm.repositories.standings.LiveTableRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class StandingsDataSourceFactory implements Factory<StandingsDataSource> {
  private final LivescoreModule module;

  private final Provider<LiveTableRepository> liveTableRepositoryProvider;

  public StandingsDataSourceFactory(
      LivescoreModule module, Provider<LiveTableRepository> liveTableRepositoryProvider) {
    this.module = module;
    this.liveTableRepositoryProvider = liveTableRepositoryProvider;
  }

  @Override
  public StandingsDataSource get() {
    return proxyProvideStandingsDataSource(
        module, liveTableRepositoryProvider.get());
  }

  public static StandingsDataSourceFactory create(
      LivescoreModule module, Provider<LiveTableRepository> liveTableRepositoryProvider) {
    return new StandingsDataSourceFactory(module, liveTableRepositoryProvider);
  }

  /**
   * Static path that skips the provider and takes an already built repository, so a caller holding
   * one can reach the module method directly.
   */
  public static StandingsDataSource proxyProvideStandingsDataSource(
      LivescoreModule instance, LiveTableRepository liveTableRepository) {
    return instance.provideStandingsDataSource(liveTableRepository);
  }
}
