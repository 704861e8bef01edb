/*
 * Dagger factory that yields a HeadToHeadDataSource by passing a SynergyRepository, taken from its
 * provider at each get(), to LivescoreModule.provideHeadToHeadDataSource. The Singleton scope
 * named in the annotation is not applied here: get() keeps no result and calls the module every
 * time.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.HeadToHeadDataSource;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class HeadToHeadDataSourceFactory implements Factory<HeadToHeadDataSource> {
  private final LivescoreModule module;

  private final Provider<SynergyRepository> synergyRepositoryProvider;

  public HeadToHeadDataSourceFactory(
      LivescoreModule module, Provider<SynergyRepository> synergyRepositoryProvider) {
    this.module = module;
    this.synergyRepositoryProvider = synergyRepositoryProvider;
  }

  @Override
  public HeadToHeadDataSource get() {
    // The repository is fetched from its provider on each call rather than at construction, so
    // whatever that provider returns at that moment is what the module receives.
    return proxyProvideHeadToHeadDataSource(
        module, synergyRepositoryProvider.get());
  }

  public static HeadToHeadDataSourceFactory create(
      LivescoreModule module, Provider<SynergyRepository> synergyRepositoryProvider) {
    return new HeadToHeadDataSourceFactory(module, synergyRepositoryProvider);
  }

  public static HeadToHeadDataSource proxyProvideHeadToHeadDataSource(
      LivescoreModule instance, SynergyRepository synergyRepository) {
    return instance.provideHeadToHeadDataSource(synergyRepository);
  }
}
