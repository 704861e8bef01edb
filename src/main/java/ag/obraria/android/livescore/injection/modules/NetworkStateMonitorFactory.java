/*
 * Dagger factory that hands out the module's NetworkStateMonitor. get() goes through the static
 * provideNetworkStateMonitor, which calls the module again on each call. Nothing is cached here,
 * so whether one monitor is shared depends on the module or the component.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.utils.NetworkStateMonitor;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

/**
 * Supplies NetworkStateMonitor through the module's provideNetworkStateMonitor().
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class NetworkStateMonitorFactory implements Factory<NetworkStateMonitor> {
  /**
   * The module whose provideNetworkStateMonitor builds each result.
   */
  private final LivescoreModule module;

  public NetworkStateMonitorFactory(LivescoreModule module) {
    this.module = module;
  }

  @Override
  public NetworkStateMonitor get() {
    return provideNetworkStateMonitor(module);
  }

  public static NetworkStateMonitorFactory create(LivescoreModule module) {
    return new NetworkStateMonitorFactory(module);
  }

  public static NetworkStateMonitor provideNetworkStateMonitor(LivescoreModule instance) {
    return instance.provideNetworkStateMonitor();
  }
}
