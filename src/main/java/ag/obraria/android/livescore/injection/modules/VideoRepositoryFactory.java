/*
 * Assembles a VideoRepository from the SRSDK instance, an HblDxpApi, a GetLanguageUseCase and a
 * CompleteVideoConfigUrlUseCase. Each is resolved from its provider when get() runs and forwarded
 * to LivescoreModule.provideVideoRepository. The factory stores only the module and these four
 * providers and keeps no built repository, so each request goes through the module again. SRSDK is
 * the same type that AppComponent exposes through getSdk.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.HblDxpApi;
import ag.obraria.android.livescore.mvvm.repositories.VideoRepository;
import obraria.sdk.SRSDK;
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase;
import ag.srdxp.domain.menu.GetLanguageUseCase;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class VideoRepositoryFactory implements dagger.internal.Factory<VideoRepository> {
    private final LivescoreModule module;

    /**
     * Provider for the SDK; whether every VideoRepository shares one SDK object depends on how
     * this provider is scoped.
     */
    private final dagger.internal.Provider<SRSDK> sdkProvider;

    private final dagger.internal.Provider<HblDxpApi> hblDxpApiProvider;

    private final dagger.internal.Provider<GetLanguageUseCase> getLanguageUseCaseProvider;

    private final dagger.internal.Provider<CompleteVideoConfigUrlUseCase> completeVideoConfigUrlUseCaseProvider;

    /**
     * The constructor stores references only; nothing is resolved until get().
     */
    public VideoRepositoryFactory(LivescoreModule module, dagger.internal.Provider<SRSDK> sdkProvider,
            dagger.internal.Provider<HblDxpApi> hblDxpApiProvider, dagger.internal.Provider<GetLanguageUseCase> getLanguageUseCaseProvider,
            dagger.internal.Provider<CompleteVideoConfigUrlUseCase> completeVideoConfigUrlUseCaseProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
        this.hblDxpApiProvider = hblDxpApiProvider;
        this.getLanguageUseCaseProvider = getLanguageUseCaseProvider;
        this.completeVideoConfigUrlUseCaseProvider = completeVideoConfigUrlUseCaseProvider;
    }

    public static VideoRepositoryFactory create(LivescoreModule module,
            dagger.internal.Provider<SRSDK> sdkProvider, dagger.internal.Provider<HblDxpApi> hblDxpApiProvider,
            dagger.internal.Provider<GetLanguageUseCase> getLanguageUseCaseProvider,
            dagger.internal.Provider<CompleteVideoConfigUrlUseCase> completeVideoConfigUrlUseCaseProvider) {
        return new VideoRepositoryFactory(module, sdkProvider, hblDxpApiProvider, getLanguageUseCaseProvider, completeVideoConfigUrlUseCaseProvider);
    }

    /**
     * Static route that forwards the four dependencies unchanged and in order.
     */
    public static VideoRepository provideVideoRepository(LivescoreModule instance, SRSDK sdk,
            HblDxpApi hblDxpApi, GetLanguageUseCase getLanguageUseCase,
            CompleteVideoConfigUrlUseCase completeVideoConfigUrlUseCase) {
        return instance.provideVideoRepository(sdk, hblDxpApi, getLanguageUseCase, completeVideoConfigUrlUseCase);
    }

    /**
     * Arguments resolve left to right, SDK first and URL use case last; a failure in any provider
     * stops the chain before the module is reached.
     */
    @Override
    public VideoRepository get() {
        return provideVideoRepository(module, sdkProvider.get(), hblDxpApiProvider.get(), getLanguageUseCaseProvider.get(), completeVideoConfigUrlUseCaseProvider.get());
    }
}
