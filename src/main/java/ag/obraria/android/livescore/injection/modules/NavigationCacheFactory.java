/*
 * Supplies a NavigationCache by passing an Android Context from its provider to
 * LivescoreModule.provideNavigationCache.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.navigation.cache.NavigationCache;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class NavigationCacheFactory implements Factory<NavigationCache> {
  private final LivescoreModule module;

  private final Provider<Context> contextProvider;

  public NavigationCacheFactory(LivescoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is fetched on each call and handed straight to the module. This class neither
   * keeps nor checks the Context and calls the module again every time.
   */
  @Override
  public NavigationCache get() {
    return provideNavigationCache(module, contextProvider.get());
  }

  public static NavigationCacheFactory create(LivescoreModule module, Provider<Context> contextProvider) {
    return new NavigationCacheFactory(module, contextProvider);
  }

  /**
   * Usable with a Context already in hand; a null Context is passed to the module unchanged.
   */
  public static NavigationCache provideNavigationCache(LivescoreModule instance, Context context) {
    return instance.provideNavigationCache(context);
  }
}
