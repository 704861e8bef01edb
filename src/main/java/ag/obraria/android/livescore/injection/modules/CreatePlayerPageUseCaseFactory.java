/*
 * Supplies a CreatePlayerPageUseCase by calling LivescoreModule.provideCreatePlayerPageUseCase
 * with no arguments, either through get or through the static helper.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.srdxp.domain.player.CreatePlayerPageUseCase;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class CreatePlayerPageUseCaseFactory implements Factory<CreatePlayerPageUseCase> {
  private final LivescoreModule module;

  /**
   * The module is stored at construction but first used in get, so a null module only shows up
   * there, as a NullPointerException.
   */
  public CreatePlayerPageUseCaseFactory(LivescoreModule module) {
    this.module = module;
  }

  @Override
  public CreatePlayerPageUseCase get() {
    return provideCreatePlayerPageUseCase(module);
  }

  public static CreatePlayerPageUseCaseFactory create(LivescoreModule module) {
    return new CreatePlayerPageUseCaseFactory(module);
  }

  public static CreatePlayerPageUseCase provideCreatePlayerPageUseCase(LivescoreModule instance) {
    return instance.provideCreatePlayerPageUseCase();
  }
}
