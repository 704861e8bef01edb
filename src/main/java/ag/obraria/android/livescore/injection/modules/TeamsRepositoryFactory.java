/*
 * Builds a TeamsRepository from a SynergyRepository and a NotificationRepository, both pulled from
 * providers when get() runs and passed to LivescoreModule.provideTeamsRepository. Unlike
 * TeamDetailsRepositoryFactory it takes no CompetitionRepository, and it caches nothing.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.TeamsRepository;
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.notifications.NotificationRepository;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class TeamsRepositoryFactory implements dagger.internal.Factory<TeamsRepository> {
    private final LivescoreModule module;

    private final dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider;

    private final dagger.internal.Provider<NotificationRepository> notificationRepositoryProvider;

    /**
     * Stores the module and two providers without calling them, so no repository exists until
     * get() runs.
     */
    public TeamsRepositoryFactory(LivescoreModule module,
            dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider,
            dagger.internal.Provider<NotificationRepository> notificationRepositoryProvider) {
        this.module = module;
        this.synergyRepositoryProvider = synergyRepositoryProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
    }

    public static TeamsRepositoryFactory create(LivescoreModule module,
            dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider,
            dagger.internal.Provider<NotificationRepository> notificationRepositoryProvider) {
        return new TeamsRepositoryFactory(module, synergyRepositoryProvider, notificationRepositoryProvider);
    }

    /**
     * Static route that forwards both dependencies unchanged and in order.
     */
    public static TeamsRepository provideTeamsRepository(LivescoreModule instance,
            SynergyRepository synergyRepository, NotificationRepository notificationRepository) {
        return instance.provideTeamsRepository(synergyRepository, notificationRepository);
    }

    /**
     * SynergyRepository is resolved before NotificationRepository because Java evaluates arguments
     * left to right; an exception from either skips the module call.
     */
    @Override
    public TeamsRepository get() {
        return provideTeamsRepository(module, synergyRepositoryProvider.get(), notificationRepositoryProvider.get());
    }
}
