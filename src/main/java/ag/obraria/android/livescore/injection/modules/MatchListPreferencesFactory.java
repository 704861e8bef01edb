/*
 * Supplies a MatchListPreferences by passing the DevicePreferences from its provider to
 * LivescoreModule.provideMatchListPreferences.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.schedule.MatchListPreferences;
import ag.obraria.android.livescore.utils.DevicePreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class MatchListPreferencesFactory implements Factory<MatchListPreferences> {
  private final LivescoreModule module;

  private final Provider<DevicePreferences> devicePreferencesProvider;

  public MatchListPreferencesFactory(LivescoreModule module, Provider<DevicePreferences> devicePreferencesProvider) {
    this.module = module;
    this.devicePreferencesProvider = devicePreferencesProvider;
  }

  /**
   * DevicePreferences is fetched on every call rather than once at construction, so the factory
   * uses whatever instance the provider returns at that moment. Nothing here caches the resulting
   * MatchListPreferences.
   */
  @Override
  public MatchListPreferences get() {
    return provideMatchListPreferences(module, devicePreferencesProvider.get());
  }

  public static MatchListPreferencesFactory create(LivescoreModule module,
      Provider<DevicePreferences> devicePreferencesProvider) {
    return new MatchListPreferencesFactory(module, devicePreferencesProvider);
  }

  /**
   * Static form of get for a caller that already holds a DevicePreferences, so no provider is
   * needed.
   */
  public static MatchListPreferences provideMatchListPreferences(LivescoreModule instance,
      DevicePreferences devicePreferences) {
    return instance.provideMatchListPreferences(devicePreferences);
  }
}
