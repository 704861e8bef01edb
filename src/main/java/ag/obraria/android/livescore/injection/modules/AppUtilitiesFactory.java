package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.utils.NetworkStateMonitor;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

/**
 * Supplies NetworkStateMonitor. The factory and its static method are named for app utilities, but
 * they call the module's provideSystemInfo().
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class AppUtilitiesFactory implements Factory<NetworkStateMonitor> {
  private final LivescoreModule module;

  public AppUtilitiesFactory(LivescoreModule module) {
    this.module = module;
  }

  @Override
  public NetworkStateMonitor get() {
    return provideAppUtilities(module);
  }

  public static AppUtilitiesFactory create(LivescoreModule module) {
    return new AppUtilitiesFactory(module);
  }

  public static NetworkStateMonitor provideAppUtilities(LivescoreModule instance) {
    return instance.provideSystemInfo();
  }
}
