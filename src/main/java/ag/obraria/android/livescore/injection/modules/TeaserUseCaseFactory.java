/*
 * Builds a GetTeaserUseCase from the HblDxpApi and a ContentDTOMapperFactory. Both are requested
 * from providers on each get() and forwarded with the module to
 * LivescoreModule.provideGetTeaserUseCase. Its inputs and their order match PageUseCaseFactory
 * exactly; only the module method differs.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.HblDxpApi;
import ag.srdxp.domain.content.ContentDTOMapperFactory;
import ag.srdxp.domain.teaser.GetTeaserUseCase;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class TeaserUseCaseFactory implements Factory<GetTeaserUseCase> {
    private final Provider<HblDxpApi> apiProvider;
    private final Provider<ContentDTOMapperFactory> contentDTOMapperFactoryProvider;
    private final LivescoreModule module;

    /**
     * The argument order here, API then mapper factory, is the same in create and in the module
     * call. Because the two providers have different type arguments, a swap is caught at compile
     * time.
     */
    public TeaserUseCaseFactory(LivescoreModule livescoreModule, Provider<HblDxpApi> apiProvider, Provider<ContentDTOMapperFactory> contentDTOMapperFactoryProvider) {
        this.module = livescoreModule;
        this.apiProvider = apiProvider;
        this.contentDTOMapperFactoryProvider = contentDTOMapperFactoryProvider;
    }

    public static TeaserUseCaseFactory create(LivescoreModule livescoreModule, Provider<HblDxpApi> apiProvider, Provider<ContentDTOMapperFactory> contentDTOMapperFactoryProvider) {
        return new TeaserUseCaseFactory(livescoreModule, apiProvider, contentDTOMapperFactoryProvider);
    }

    public static GetTeaserUseCase provideTeaserUseCase(LivescoreModule livescoreModule, HblDxpApi hblDxpApi, ContentDTOMapperFactory contentDTOMapperFactory) {
        return livescoreModule.provideGetTeaserUseCase(hblDxpApi, contentDTOMapperFactory);
    }

    @Override // javax.inject.Provider
    public GetTeaserUseCase get() {
        return provideTeaserUseCase(this.module, this.apiProvider.get(), this.contentDTOMapperFactoryProvider.get());
    }
}
