/*
 * Supplies a PageWebViewClient set up with a CompleteVideoConfigUrlUseCase. get() resolves the use
 * case from its provider and passes it to LivescoreModule.providePageWebViewClient. This class
 * keeps no instance of its own, and each get() runs the module method again, so whether callers
 * share one client depends on the module or on whatever holds this factory.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase;
import ag.srdxp.domain.page.PageWebViewClient;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class PageWebViewClientFactory implements Factory<PageWebViewClient> {
    /**
     * The only dependency besides the module; nothing is requested from it until get() runs.
     */
    private final Provider<CompleteVideoConfigUrlUseCase> completeVideoConfigUrlUseCaseProvider;
    private final LivescoreModule module;

    public PageWebViewClientFactory(LivescoreModule livescoreModule, Provider<CompleteVideoConfigUrlUseCase> completeVideoConfigUrlUseCaseProvider) {
        this.module = livescoreModule;
        this.completeVideoConfigUrlUseCaseProvider = completeVideoConfigUrlUseCaseProvider;
    }

    public static PageWebViewClientFactory create(LivescoreModule livescoreModule, Provider<CompleteVideoConfigUrlUseCase> completeVideoConfigUrlUseCaseProvider) {
        return new PageWebViewClientFactory(livescoreModule, completeVideoConfigUrlUseCaseProvider);
    }

    public static PageWebViewClient providePageWebViewClient(LivescoreModule livescoreModule, CompleteVideoConfigUrlUseCase completeVideoConfigUrlUseCase) {
        return livescoreModule.providePageWebViewClient(completeVideoConfigUrlUseCase);
    }

    @Override // javax.inject.Provider
    public PageWebViewClient get() {
        return providePageWebViewClient(this.module, this.completeVideoConfigUrlUseCaseProvider.get());
    }
}
