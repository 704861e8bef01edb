/*
 * Supplies a CompetitionPreferences to the Dagger graph by fetching a DevicePreferences from its
 * provider and passing it to LivescoreModule.provideCompetitionPreferences. create builds the
 * factory, and get resolves the dependency and delegates through the static helper. Only the
 * module instance builds the object.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.preferences.CompetitionPreferences;
import ag.obraria.android.livescore.utils.DevicePreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class CompetitionPreferencesFactory implements Factory<CompetitionPreferences> {
  private final LivescoreModule module;

  private final Provider<DevicePreferences> devicePreferencesProvider;

  public CompetitionPreferencesFactory(LivescoreModule module,
      Provider<DevicePreferences> devicePreferencesProvider) {
    this.module = module;
    this.devicePreferencesProvider = devicePreferencesProvider;
  }

  /**
   * Nothing is cached here, so each call fetches DevicePreferences again and calls the module
   * again. The singleton scope recorded in the class annotation is not enforced by this code.
   */
  @Override
  public CompetitionPreferences get() {
    return provideCompetitionPreferences(module, devicePreferencesProvider.get());
  }

  public static CompetitionPreferencesFactory create(LivescoreModule module,
      Provider<DevicePreferences> devicePreferencesProvider) {
    return new CompetitionPreferencesFactory(module, devicePreferencesProvider);
  }

  public static CompetitionPreferences provideCompetitionPreferences(LivescoreModule instance,
      DevicePreferences devicePreferences) {
    return instance.provideCompetitionPreferences(devicePreferences);
  }
}
