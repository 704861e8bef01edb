/*
 * Builds a TeamsHistoryPositionsDataSource by resolving a SynergyRepository from its provider and
 * handing it to LivescoreModule.provideTeamsHistoryPositionsDataSource. Resolution happens per
 * get() call and the result is not kept, so repeated requests each go through the module.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.TeamsHistoryPositionsDataSource;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class TeamsHistoryPositionsDataSourceFactory implements dagger.internal.Factory<TeamsHistoryPositionsDataSource> {
    private final LivescoreModule module;

    /**
     * Held as a provider rather than an instance, so the repository is looked up only when a data
     * source is requested.
     */
    private final dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider;

    public TeamsHistoryPositionsDataSourceFactory(LivescoreModule module,
            dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider) {
        this.module = module;
        this.synergyRepositoryProvider = synergyRepositoryProvider;
    }

    public static TeamsHistoryPositionsDataSourceFactory create(LivescoreModule module, dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider) {
        return new TeamsHistoryPositionsDataSourceFactory(module, synergyRepositoryProvider);
    }

    /**
     * Static route used by get(); callers holding a repository can call it directly with the same
     * effect.
     */
    public static TeamsHistoryPositionsDataSource provideTeamsHistoryPositionsDataSource(
            LivescoreModule instance, SynergyRepository synergyRepository) {
        return instance.provideTeamsHistoryPositionsDataSource(synergyRepository);
    }

    @Override
    public TeamsHistoryPositionsDataSource get() {
        return provideTeamsHistoryPositionsDataSource(module, synergyRepositoryProvider.get());
    }
}
