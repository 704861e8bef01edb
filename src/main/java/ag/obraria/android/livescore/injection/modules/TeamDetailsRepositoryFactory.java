/*
 * Assembles a TeamDetailsRepository from a SynergyRepository, a CompetitionRepository and a
 * NotificationRepository. Each is drawn from its own provider when get() runs and forwarded to
 * LivescoreModule.provideTeamDetailsRepository. The factory keeps only the module and the three
 * providers, so every request builds through the module again rather than returning a stored
 * repository.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.TeamDetailsRepository;
import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository;
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.notifications.NotificationRepository;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class TeamDetailsRepositoryFactory implements dagger.internal.Factory<TeamDetailsRepository> {
    private final LivescoreModule module;

    private final dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider;

    private final dagger.internal.Provider<CompetitionRepository> competitionRepositoryProvider;

    /**
     * The same NotificationRepository type that AppComponent can member-inject; this factory only
     * passes along whatever instance its provider returns.
     */
    private final dagger.internal.Provider<NotificationRepository> notificationRepositoryProvider;

    /**
     * Stores references only; providers are not called until get(), so constructing the factory
     * creates no repository.
     */
    public TeamDetailsRepositoryFactory(LivescoreModule module,
            dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider,
            dagger.internal.Provider<CompetitionRepository> competitionRepositoryProvider,
            dagger.internal.Provider<NotificationRepository> notificationRepositoryProvider) {
        this.module = module;
        this.synergyRepositoryProvider = synergyRepositoryProvider;
        this.competitionRepositoryProvider = competitionRepositoryProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
    }

    public static TeamDetailsRepositoryFactory create(LivescoreModule module,
            dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider,
            dagger.internal.Provider<CompetitionRepository> competitionRepositoryProvider,
            dagger.internal.Provider<NotificationRepository> notificationRepositoryProvider) {
        return new TeamDetailsRepositoryFactory(module, synergyRepositoryProvider, competitionRepositoryProvider, notificationRepositoryProvider);
    }

    /**
     * Static route that forwards the three dependencies unchanged and in order.
     */
    public static TeamDetailsRepository provideTeamDetailsRepository(LivescoreModule instance,
            SynergyRepository synergyRepository, CompetitionRepository competitionRepository,
            NotificationRepository notificationRepository) {
        return instance.provideTeamDetailsRepository(synergyRepository, competitionRepository, notificationRepository);
    }

    /**
     * Providers are evaluated in argument order (synergy, competition, then notification); if any
     * throws, the module method is not called.
     */
    @Override
    public TeamDetailsRepository get() {
        return provideTeamDetailsRepository(module, synergyRepositoryProvider.get(), competitionRepositoryProvider.get(), notificationRepositoryProvider.get());
    }
}
