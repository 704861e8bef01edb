/*
 * Supplies a CompleteVideoConfigUrlUseCase by calling
 * LivescoreModule.provideCompleteVideoConfigUrlUseCase, which takes no arguments, so the module is
 * the only thing this factory holds.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class CompleteVideoConfigUrlUseCaseFactory implements Factory<CompleteVideoConfigUrlUseCase> {
  private final LivescoreModule module;

  public CompleteVideoConfigUrlUseCaseFactory(LivescoreModule module) {
    this.module = module;
  }

  /**
   * Each call invokes the module method afresh and stores nothing, so repeated calls return
   * whatever the module returns each time, whether shared or new.
   */
  @Override
  public CompleteVideoConfigUrlUseCase get() {
    return provideCompleteVideoConfigUrlUseCase(module);
  }

  public static CompleteVideoConfigUrlUseCaseFactory create(LivescoreModule module) {
    return new CompleteVideoConfigUrlUseCaseFactory(module);
  }

  public static CompleteVideoConfigUrlUseCase provideCompleteVideoConfigUrlUseCase(
      LivescoreModule instance) {
    return instance.provideCompleteVideoConfigUrlUseCase();
  }
}
