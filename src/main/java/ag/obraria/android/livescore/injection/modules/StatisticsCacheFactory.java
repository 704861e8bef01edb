/*
 * Supplies a StatisticsCache by passing an Android Context from its provider to
 * LivescoreModule.provideStatisticsCache.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.statistics.StatisticsCache;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class StatisticsCacheFactory implements Factory<StatisticsCache> {
  private final LivescoreModule module;

  /**
   * Held unresolved; the Context is requested only inside get, once per call.
   */
  private final Provider<Context> contextProvider;

  public StatisticsCacheFactory(LivescoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Delegates through the static helper, so get and direct static callers reach the module the
   * same way; nothing is cached here.
   */
  @Override
  public StatisticsCache get() {
    return provideStatisticsCache(module, contextProvider.get());
  }

  public static StatisticsCacheFactory create(LivescoreModule module, Provider<Context> contextProvider) {
    return new StatisticsCacheFactory(module, contextProvider);
  }

  public static StatisticsCache provideStatisticsCache(LivescoreModule instance, Context context) {
    return instance.provideStatisticsCache(context);
  }
}
