/*
 * Builds an EventTimelineDataSource by taking a SynergyRepository from its provider and passing it
 * to LivescoreModule.provideEventTimelineDataSource. The class is typed, unlike the factories here
 * that take only the module, so get() returns EventTimelineDataSource with no cast. The repository
 * is fetched again on each get(), so which instance it receives depends on how that provider is
 * bound.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.EventTimelineDataSource;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class EventTimelineDataSourceFactory implements Factory<EventTimelineDataSource> {
    private final LivescoreModule module;
    /**
     * Nothing is requested from this provider until get() runs, so constructing the factory never
     * builds a repository.
     */
    private final Provider<SynergyRepository> synergyRepositoryProvider;

    public EventTimelineDataSourceFactory(LivescoreModule livescoreModule, Provider<SynergyRepository> synergyRepositoryProvider) {
        this.module = livescoreModule;
        this.synergyRepositoryProvider = synergyRepositoryProvider;
    }

    public static EventTimelineDataSourceFactory create(LivescoreModule livescoreModule, Provider<SynergyRepository> synergyRepositoryProvider) {
        return new EventTimelineDataSourceFactory(livescoreModule, synergyRepositoryProvider);
    }

    public static EventTimelineDataSource provideEventTimelineDataSource(LivescoreModule livescoreModule, SynergyRepository synergyRepository) {
        return livescoreModule.provideEventTimelineDataSource(synergyRepository);
    }

    @Override // javax.inject.Provider
    public EventTimelineDataSource get() {
        return provideEventTimelineDataSource(this.module, this.synergyRepositoryProvider.get());
    }
}
