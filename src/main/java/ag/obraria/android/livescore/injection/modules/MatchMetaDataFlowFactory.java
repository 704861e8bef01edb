/*
 * Supplies a MatchMetaDataFlow by resolving a SynergyRepository and a ShouldReloadMatchCenter and
 * passing both to LivescoreModule.provideMatchMetaDataFlow. Both providers stay unresolved until
 * get, which sends their instances through the static helper to the module in that order.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaDataFlow;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.ShouldReloadMatchCenter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class MatchMetaDataFlowFactory implements Factory<MatchMetaDataFlow> {
  private final LivescoreModule module;

  private final Provider<SynergyRepository> synergyRepositoryProvider;

  /**
   * Goes to the module as its second argument. The static helper names the resolved value
   * shouldReloadMatchCenterRegistry, but it is the same object this provider returns.
   */
  private final Provider<ShouldReloadMatchCenter> shouldReloadMatchCenterProvider;

  public MatchMetaDataFlowFactory(LivescoreModule module,
      Provider<SynergyRepository> synergyRepositoryProvider,
      Provider<ShouldReloadMatchCenter> shouldReloadMatchCenterProvider) {
    this.module = module;
    this.synergyRepositoryProvider = synergyRepositoryProvider;
    this.shouldReloadMatchCenterProvider = shouldReloadMatchCenterProvider;
  }

  /**
   * The repository is resolved before the ShouldReloadMatchCenter. If the repository provider
   * throws, the second provider is not called and no flow is built. Each call asks the module for
   * a new result and keeps none.
   */
  @Override
  public MatchMetaDataFlow get() {
    return provideMatchMetaDataFlow(module, synergyRepositoryProvider.get(), shouldReloadMatchCenterProvider.get());
  }

  public static MatchMetaDataFlowFactory create(LivescoreModule module,
      Provider<SynergyRepository> synergyRepositoryProvider,
      Provider<ShouldReloadMatchCenter> shouldReloadMatchCenterProvider) {
    return new MatchMetaDataFlowFactory(module, synergyRepositoryProvider, shouldReloadMatchCenterProvider);
  }

  public static MatchMetaDataFlow provideMatchMetaDataFlow(LivescoreModule instance,
      SynergyRepository synergyRepository,
      ShouldReloadMatchCenter shouldReloadMatchCenterRegistry) {
    return instance.provideMatchMetaDataFlow(synergyRepository, shouldReloadMatchCenterRegistry);
  }
}
