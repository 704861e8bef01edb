/*
 * Builds a MatchInfoDataSource by resolving a SynergyRepository from its provider at each get()
 * and passing it to LivescoreModule.provideMatchInfoDataSource; nothing is cached here.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.MatchInfoDataSource;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class MatchInfoDataSourceFactory implements dagger.internal.Factory<MatchInfoDataSource> {
    private final LivescoreModule module;

    /**
     * The only dependency; because it is looked up per call, two get() calls can see different
     * repositories if the provider is not scoped.
     */
    private final dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider;

    public MatchInfoDataSourceFactory(LivescoreModule module,
            dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider) {
        this.module = module;
        this.synergyRepositoryProvider = synergyRepositoryProvider;
    }

    public static MatchInfoDataSourceFactory create(LivescoreModule module, dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider) {
        return new MatchInfoDataSourceFactory(module, synergyRepositoryProvider);
    }

    /**
     * Static route for a caller that already holds the repository; get() uses it, so both paths
     * reach the module identically.
     */
    public static MatchInfoDataSource provideMatchInfoDataSource(LivescoreModule instance,
            SynergyRepository synergyRepository) {
        return instance.provideMatchInfoDataSource(synergyRepository);
    }

    @Override
    public MatchInfoDataSource get() {
        return provideMatchInfoDataSource(module, synergyRepositoryProvider.get());
    }
}
