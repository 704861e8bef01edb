/*
 * Supplies a NextMatchesDataSource by passing the SynergyRepository from its provider to
 * LivescoreModule.provideNextMatchesDataSource.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.NextMatchesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class NextMatchesDataSourceFactory implements Factory<NextMatchesDataSource> {
  private final LivescoreModule module;

  private final Provider<SynergyRepository> synergyRepositoryProvider;

  public NextMatchesDataSourceFactory(LivescoreModule module,
      Provider<SynergyRepository> synergyRepositoryProvider) {
    this.module = module;
    this.synergyRepositoryProvider = synergyRepositoryProvider;
  }

  /**
   * Asks the provider for the repository on every call and invokes the module each time. The
   * singleton scope recorded on the class is not applied by this code, so nothing here makes
   * repeated get calls share one data source.
   */
  @Override
  public NextMatchesDataSource get() {
    return provideNextMatchesDataSource(module, synergyRepositoryProvider.get());
  }

  public static NextMatchesDataSourceFactory create(LivescoreModule module,
      Provider<SynergyRepository> synergyRepositoryProvider) {
    return new NextMatchesDataSourceFactory(module, synergyRepositoryProvider);
  }

  /**
   * Has the same effect as get, for a caller that already holds the repository.
   */
  public static NextMatchesDataSource provideNextMatchesDataSource(LivescoreModule instance,
      SynergyRepository synergyRepository) {
    return instance.provideNextMatchesDataSource(synergyRepository);
  }
}
