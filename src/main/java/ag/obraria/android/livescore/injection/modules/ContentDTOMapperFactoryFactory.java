/*
 * Supplies a ContentDTOMapperFactory by resolving a BuildImageUseCase and a
 * CompleteVideoConfigUrlUseCase from two providers and passing both to
 * LivescoreModule.provideContentDTOMapperFactory. The providers stay unresolved until get runs.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.srdxp.domain.common.BuildImageUseCase;
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase;
import ag.srdxp.domain.content.ContentDTOMapperFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class ContentDTOMapperFactoryFactory implements Factory<ContentDTOMapperFactory> {
  private final LivescoreModule module;

  private final Provider<BuildImageUseCase> buildImageUseCaseProvider;

  private final Provider<CompleteVideoConfigUrlUseCase> completeVideoConfigUrlUseCaseProvider;

  public ContentDTOMapperFactoryFactory(LivescoreModule module,
      Provider<BuildImageUseCase> buildImageUseCaseProvider,
      Provider<CompleteVideoConfigUrlUseCase> completeVideoConfigUrlUseCaseProvider) {
    this.module = module;
    this.buildImageUseCaseProvider = buildImageUseCaseProvider;
    this.completeVideoConfigUrlUseCaseProvider = completeVideoConfigUrlUseCaseProvider;
  }

  /**
   * The two providers are resolved left to right, the image use case first, before the module
   * runs. If that first get throws, the video config provider is never called and no mapper
   * factory is built. Nothing is cached between calls.
   */
  @Override
  public ContentDTOMapperFactory get() {
    return provideContentDTOMapperFactory(module, buildImageUseCaseProvider.get(), completeVideoConfigUrlUseCaseProvider.get());
  }

  public static ContentDTOMapperFactoryFactory create(LivescoreModule module,
      Provider<BuildImageUseCase> buildImageUseCaseProvider,
      Provider<CompleteVideoConfigUrlUseCase> completeVideoConfigUrlUseCaseProvider) {
    return new ContentDTOMapperFactoryFactory(module, buildImageUseCaseProvider, completeVideoConfigUrlUseCaseProvider);
  }

  /**
   * Arguments must follow the module method's parameter order: the image use case first, then the
   * video config URL use case. The two types differ, so swapping them would fail to compile.
   */
  public static ContentDTOMapperFactory provideContentDTOMapperFactory(LivescoreModule instance,
      BuildImageUseCase buildImageUseCase,
      CompleteVideoConfigUrlUseCase completeVideoConfigUrlUseCase) {
    return instance.provideContentDTOMapperFactory(buildImageUseCase, completeVideoConfigUrlUseCase);
  }
}
