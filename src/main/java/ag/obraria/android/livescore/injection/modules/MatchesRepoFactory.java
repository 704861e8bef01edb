/*
 * Supplies a MatchesRepo by resolving four collaborators, a SynergyRepository, a
 * MatchListPreferences, a CurrentTimestampFlow and a LiveStateSource, and passing them to
 * LivescoreModule.provideMatchesRepo. The providers are stored at construction and read only in
 * get, which hands the instances through the static helper to the module. The order is repository,
 * preferences, timestamp flow, then live state, and every stage keeps it.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.LiveStateSource;
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.CurrentTimestampFlow;
import ag.obraria.android.livescore.mvvm.repositories.schedule.MatchListPreferences;
import ag.obraria.android.livescore.mvvm.repositories.schedule.MatchesRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class MatchesRepoFactory implements Factory<MatchesRepo> {
  private final LivescoreModule module;

  private final Provider<SynergyRepository> synergyRepositoryProvider;

  private final Provider<MatchListPreferences> matchListPreferencesProvider;

  private final Provider<CurrentTimestampFlow> currentTimestampFlowProvider;

  /**
   * The LiveStateSource passed to the module as the backgroundState argument.
   */
  private final Provider<LiveStateSource> backgroundStateProvider;

  public MatchesRepoFactory(LivescoreModule module, Provider<SynergyRepository> synergyRepositoryProvider,
      Provider<MatchListPreferences> matchListPreferencesProvider,
      Provider<CurrentTimestampFlow> currentTimestampFlowProvider,
      Provider<LiveStateSource> backgroundStateProvider) {
    this.module = module;
    this.synergyRepositoryProvider = synergyRepositoryProvider;
    this.matchListPreferencesProvider = matchListPreferencesProvider;
    this.currentTimestampFlowProvider = currentTimestampFlowProvider;
    this.backgroundStateProvider = backgroundStateProvider;
  }

  /**
   * Resolves the four providers left to right. If, for example, the timestamp flow provider
   * throws, the repository and preferences already fetched are discarded and the live state
   * provider is never asked. No result is kept, so every call makes the module build a MatchesRepo
   * again.
   */
  @Override
  public MatchesRepo get() {
    return provideMatchesRepo(module, synergyRepositoryProvider.get(), matchListPreferencesProvider.get(), currentTimestampFlowProvider.get(), backgroundStateProvider.get());
  }

  public static MatchesRepoFactory create(LivescoreModule module,
      Provider<SynergyRepository> synergyRepositoryProvider,
      Provider<MatchListPreferences> matchListPreferencesProvider,
      Provider<CurrentTimestampFlow> currentTimestampFlowProvider,
      Provider<LiveStateSource> backgroundStateProvider) {
    return new MatchesRepoFactory(module, synergyRepositoryProvider, matchListPreferencesProvider, currentTimestampFlowProvider, backgroundStateProvider);
  }

  /**
   * Static form of get for a caller that holds all four instances; it forwards them in the
   * module's parameter order without checks.
   */
  public static MatchesRepo provideMatchesRepo(LivescoreModule instance,
      SynergyRepository synergyRepository, MatchListPreferences matchListPreferences,
      CurrentTimestampFlow currentTimestampFlow, LiveStateSource backgroundState) {
    return instance.provideMatchesRepo(synergyRepository, matchListPreferences, currentTimestampFlow, backgroundState);
  }
}
