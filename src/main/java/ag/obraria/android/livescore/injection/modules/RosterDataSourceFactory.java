/*
 * Builds a RosterDataSource from a SynergyRepository and a ResourceProvider. Both are resolved
 * from providers when get() runs and forwarded to LivescoreModule.provideRosterDataSource. The
 * SynergyRepository input is also taken by EventTimelineDataSourceFactory and
 * PlayerDetailsRepositoryFactory. Whether they all receive the same repository instance is decided
 * by the provider each one is given, not here.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.RosterDataSource;
import ag.obraria.android.livescore.utils.ResourceProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class RosterDataSourceFactory implements Factory<RosterDataSource> {
    private final LivescoreModule module;
    /**
     * Despite the name, this holds a Provider of ResourceProvider, not a ResourceProvider. get()
     * unwraps it with resourceProvider.get() before calling the module.
     */
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<SynergyRepository> synergyRepositoryProvider;

    public RosterDataSourceFactory(LivescoreModule livescoreModule, Provider<SynergyRepository> synergyRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
        this.module = livescoreModule;
        this.synergyRepositoryProvider = synergyRepositoryProvider;
        this.resourceProvider = resourceProvider;
    }

    public static RosterDataSourceFactory create(LivescoreModule livescoreModule, Provider<SynergyRepository> synergyRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
        return new RosterDataSourceFactory(livescoreModule, synergyRepositoryProvider, resourceProvider);
    }

    public static RosterDataSource provideRosterDataSource(LivescoreModule livescoreModule, SynergyRepository synergyRepository, ResourceProvider resourceProvider) {
        return livescoreModule.provideRosterDataSource(synergyRepository, resourceProvider);
    }

    @Override // javax.inject.Provider
    public RosterDataSource get() {
        return provideRosterDataSource(this.module, this.synergyRepositoryProvider.get(), this.resourceProvider.get());
    }
}
