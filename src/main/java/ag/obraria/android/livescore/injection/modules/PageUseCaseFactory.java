/*
 * Builds a GetPageUseCase from the HblDxpApi and a ContentDTOMapperFactory. Both are resolved from
 * providers at each get() and passed with the module to LivescoreModule.provideGetPageUseCase. It
 * takes the same two inputs in the same order as TeaserUseCaseFactory but calls a different module
 * method, so the two use cases can share one API client and one mapper factory when those
 * providers return shared instances.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.HblDxpApi;
import ag.srdxp.domain.content.ContentDTOMapperFactory;
import ag.srdxp.domain.page.GetPageUseCase;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class PageUseCaseFactory implements Factory<GetPageUseCase> {
    private final Provider<HblDxpApi> apiProvider;
    private final Provider<ContentDTOMapperFactory> contentDTOMapperFactoryProvider;
    private final LivescoreModule module;

    public PageUseCaseFactory(LivescoreModule livescoreModule, Provider<HblDxpApi> apiProvider, Provider<ContentDTOMapperFactory> contentDTOMapperFactoryProvider) {
        this.module = livescoreModule;
        this.apiProvider = apiProvider;
        this.contentDTOMapperFactoryProvider = contentDTOMapperFactoryProvider;
    }

    public static PageUseCaseFactory create(LivescoreModule livescoreModule, Provider<HblDxpApi> apiProvider, Provider<ContentDTOMapperFactory> contentDTOMapperFactoryProvider) {
        return new PageUseCaseFactory(livescoreModule, apiProvider, contentDTOMapperFactoryProvider);
    }

    public static GetPageUseCase providePageUseCase(LivescoreModule livescoreModule, HblDxpApi hblDxpApi, ContentDTOMapperFactory contentDTOMapperFactory) {
        return livescoreModule.provideGetPageUseCase(hblDxpApi, contentDTOMapperFactory);
    }

    @Override // javax.inject.Provider
    public GetPageUseCase get() {
        // The API is requested before the mapper factory, and both are requested again on every
        // call.
        return providePageUseCase(this.module, this.apiProvider.get(), this.contentDTOMapperFactoryProvider.get());
    }
}
