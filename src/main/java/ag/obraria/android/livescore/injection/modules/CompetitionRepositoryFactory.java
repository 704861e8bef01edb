/*
 * Supplies a CompetitionRepository by passing a CompetitionPreferences from its provider to
 * LivescoreModule.provideCompetitionRepository, going through get and the static helper.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository;
import ag.obraria.android.livescore.mvvm.repositories.preferences.CompetitionPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class CompetitionRepositoryFactory implements Factory<CompetitionRepository> {
  private final LivescoreModule module;

  /**
   * Only read inside get, so the constructor accepts a null provider and the failure shows up as a
   * NullPointerException on the first get call.
   */
  private final Provider<CompetitionPreferences> competitionPreferencesProvider;

  public CompetitionRepositoryFactory(LivescoreModule module,
      Provider<CompetitionPreferences> competitionPreferencesProvider) {
    this.module = module;
    this.competitionPreferencesProvider = competitionPreferencesProvider;
  }

  @Override
  public CompetitionRepository get() {
    return provideCompetitionRepository(module, competitionPreferencesProvider.get());
  }

  public static CompetitionRepositoryFactory create(LivescoreModule module,
      Provider<CompetitionPreferences> competitionPreferencesProvider) {
    return new CompetitionRepositoryFactory(module, competitionPreferencesProvider);
  }

  /**
   * Static, so a caller that already holds a CompetitionPreferences can reach the module method
   * without building a factory; it adds no checks of its own.
   */
  public static CompetitionRepository provideCompetitionRepository(LivescoreModule instance,
      CompetitionPreferences competitionPreferences) {
    return instance.provideCompetitionRepository(competitionPreferences);
  }
}
