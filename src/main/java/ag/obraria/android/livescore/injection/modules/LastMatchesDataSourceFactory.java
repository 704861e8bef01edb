/*
 * Builds a LastMatchesDataSource by taking a SynergyRepository from its provider and handing it to
 * LivescoreModule.provideLastMatchesDataSource. The repository is resolved at each get(), so
 * whether data sources share one repository depends on how that provider is scoped.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.LastMatchesDataSource;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class LastMatchesDataSourceFactory implements dagger.internal.Factory<LastMatchesDataSource> {
    private final LivescoreModule module;

    /**
     * Held as a provider, so the repository is looked up only when get() runs rather than captured
     * when the factory is built.
     */
    private final dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider;

    public LastMatchesDataSourceFactory(LivescoreModule module,
            dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider) {
        this.module = module;
        this.synergyRepositoryProvider = synergyRepositoryProvider;
    }

    public static LastMatchesDataSourceFactory create(LivescoreModule module, dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider) {
        return new LastMatchesDataSourceFactory(module, synergyRepositoryProvider);
    }

    /**
     * Static route for callers that already hold a SynergyRepository; get() goes through it after
     * resolving the provider.
     */
    public static LastMatchesDataSource provideLastMatchesDataSource(LivescoreModule instance, SynergyRepository synergyRepository) {
        return instance.provideLastMatchesDataSource(synergyRepository);
    }

    @Override
    public LastMatchesDataSource get() {
        return provideLastMatchesDataSource(module, synergyRepositoryProvider.get());
    }
}
