/*
 * Creates a PlayerDetailsRepository from a SynergyRepository and a GetHblNavigationUseCase. Both
 * are resolved from providers when get() is called and passed to
 * LivescoreModule.providePlayerDetailsRepository. If the navigation provider is backed by
 * HblNavigationUseCaseFactory, each request here also resolves that factory's menu use case,
 * competition repository, preferences and navigation cache.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.PlayerDetailsRepository;
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.mvvm.repositories.navigation.GetHblNavigationUseCase;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class PlayerDetailsRepositoryFactory implements Factory<PlayerDetailsRepository> {
    /**
     * The fields are declared in a different order from the constructor parameters, which take the
     * repository first and the navigation use case second. The distinct type arguments make a
     * swapped assignment a compile error.
     */
    private final Provider<GetHblNavigationUseCase> navigationUseCaseProvider;
    private final LivescoreModule module;
    private final Provider<SynergyRepository> synergyRepositoryProvider;

    public PlayerDetailsRepositoryFactory(LivescoreModule livescoreModule, Provider<SynergyRepository> synergyRepositoryProvider, Provider<GetHblNavigationUseCase> navigationUseCaseProvider) {
        this.module = livescoreModule;
        this.synergyRepositoryProvider = synergyRepositoryProvider;
        this.navigationUseCaseProvider = navigationUseCaseProvider;
    }

    public static PlayerDetailsRepositoryFactory create(LivescoreModule livescoreModule, Provider<SynergyRepository> synergyRepositoryProvider, Provider<GetHblNavigationUseCase> navigationUseCaseProvider) {
        return new PlayerDetailsRepositoryFactory(livescoreModule, synergyRepositoryProvider, navigationUseCaseProvider);
    }

    public static PlayerDetailsRepository providePlayerDetailsRepository(LivescoreModule livescoreModule, SynergyRepository synergyRepository, GetHblNavigationUseCase getHblNavigationUseCase) {
        return livescoreModule.providePlayerDetailsRepository(synergyRepository, getHblNavigationUseCase);
    }

    @Override // javax.inject.Provider
    public PlayerDetailsRepository get() {
        // The Synergy repository is fetched before the navigation use case, matching the parameter
        // order of the module method.
        return providePlayerDetailsRepository(this.module, this.synergyRepositoryProvider.get(), this.navigationUseCaseProvider.get());
    }
}
