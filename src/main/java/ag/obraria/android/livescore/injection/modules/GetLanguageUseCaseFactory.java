/*
 * Dagger factory for a GetLanguageUseCase that needs nothing beyond LivescoreModule: get() calls
 * provideGetLanguageUseCase on the stored module each time and keeps no result.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.srdxp.domain.menu.GetLanguageUseCase;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class GetLanguageUseCaseFactory implements Factory<GetLanguageUseCase> {
  private final LivescoreModule module;

  public GetLanguageUseCaseFactory(LivescoreModule module) {
    this.module = module;
  }

  @Override
  public GetLanguageUseCase get() {
    return proxyProvideGetLanguageUseCase(module);
  }

  public static GetLanguageUseCaseFactory create(LivescoreModule module) {
    return new GetLanguageUseCaseFactory(module);
  }

  /**
   * Static route to the same module method, usable without a factory instance; get() delegates
   * here, so both paths behave alike.
   */
  public static GetLanguageUseCase proxyProvideGetLanguageUseCase(LivescoreModule instance) {
    return instance.provideGetLanguageUseCase();
  }
}
