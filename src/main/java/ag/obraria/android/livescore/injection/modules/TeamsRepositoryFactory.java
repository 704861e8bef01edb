package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.TeamsRepository;
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.notifications.NotificationRepository;

/**
 * Builds TeamsRepository from a SynergyRepository and a NotificationRepository through
 * LivescoreModule.
 */
@dagger.internal.e
@dagger.internal.w
@dagger.internal.x("javax.inject.Singleton")
public final class TeamsRepositoryFactory implements dagger.internal.h<TeamsRepository> {
    private final LivescoreModule module;

    private final dagger.internal.t<SynergyRepository> synergyRepositoryProvider;

    private final dagger.internal.t<NotificationRepository> notificationRepositoryProvider;

    public TeamsRepositoryFactory(LivescoreModule module,
            dagger.internal.t<SynergyRepository> synergyRepositoryProvider,
            dagger.internal.t<NotificationRepository> notificationRepositoryProvider) {
        this.module = module;
        this.synergyRepositoryProvider = synergyRepositoryProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
    }

    public static TeamsRepositoryFactory create(LivescoreModule module,
            dagger.internal.t<SynergyRepository> synergyRepositoryProvider,
            dagger.internal.t<NotificationRepository> notificationRepositoryProvider) {
        return new TeamsRepositoryFactory(module, synergyRepositoryProvider, notificationRepositoryProvider);
    }

    /**
     * Parameter order matches provideTeamsRepository: synergy first, notifications second.
     */
    public static TeamsRepository provideTeamsRepository(LivescoreModule instance,
            SynergyRepository synergyRepository, NotificationRepository notificationRepository) {
        return instance.provideTeamsRepository(synergyRepository, notificationRepository);
    }

    /**
     * Both providers are queried on every call, synergy first. If the synergy provider throws, the
     * notification provider and the module are skipped.
     */
    @Override
    public TeamsRepository get() {
        return provideTeamsRepository(module, synergyRepositoryProvider.get(), notificationRepositoryProvider.get());
    }
}
