/*
 * Produces the GetMenuUseCase by combining a GetLanguageUseCase and the HblDxpApi, both drawn from
 * providers when get() runs, and handing them to LivescoreModule.provideGetMenuUseCase. The
 * constructor only stores the providers, so neither a language use case nor an API client is
 * requested before the first get().
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.HblDxpApi;
import ag.srdxp.domain.menu.GetLanguageUseCase;
import ag.srdxp.domain.menu.GetMenuUseCase;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class MenuUseCaseFactory implements Factory<GetMenuUseCase> {
    private final Provider<HblDxpApi> apiProvider;
    private final Provider<GetLanguageUseCase> getLanguageUseCaseProvider;
    private final LivescoreModule module;

    /**
     * The parameter order, language use case then API, matches create and the module method's
     * argument order.
     */
    public MenuUseCaseFactory(LivescoreModule livescoreModule, Provider<GetLanguageUseCase> getLanguageUseCaseProvider, Provider<HblDxpApi> apiProvider) {
        this.module = livescoreModule;
        this.getLanguageUseCaseProvider = getLanguageUseCaseProvider;
        this.apiProvider = apiProvider;
    }

    public static MenuUseCaseFactory create(LivescoreModule livescoreModule, Provider<GetLanguageUseCase> getLanguageUseCaseProvider, Provider<HblDxpApi> apiProvider) {
        return new MenuUseCaseFactory(livescoreModule, getLanguageUseCaseProvider, apiProvider);
    }

    public static GetMenuUseCase provideMenuUseCase(LivescoreModule livescoreModule, GetLanguageUseCase getLanguageUseCase, HblDxpApi hblDxpApi) {
        return livescoreModule.provideGetMenuUseCase(getLanguageUseCase, hblDxpApi);
    }

    @Override // javax.inject.Provider
    public GetMenuUseCase get() {
        // The language use case is resolved before the API; if the language provider throws, the
        // API provider is never called.
        return provideMenuUseCase(this.module, this.getLanguageUseCaseProvider.get(), this.apiProvider.get());
    }
}
