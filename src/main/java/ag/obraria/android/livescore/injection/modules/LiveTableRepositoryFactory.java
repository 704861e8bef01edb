/*
 * Assembles a LiveTableRepository from four dependencies: a SynergyRepository, a
 * CompetitionRepository, a CurrentTimestampFlow and a LiveStateSource. Each is pulled from its own
 * provider and passed to LivescoreModule.provideLiveTableRepository. The factory stores only the
 * module and the providers, resolves them when get() runs and keeps no result, so every request
 * builds through the module again.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.LiveStateSource;
import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository;
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.CurrentTimestampFlow;
import ag.obraria.android.livescore.mvvm.repositories.standings.LiveTableRepository;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class LiveTableRepositoryFactory implements dagger.internal.Factory<LiveTableRepository> {
    private final LivescoreModule module;

    private final dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider;

    private final dagger.internal.Provider<CompetitionRepository> competitionRepositoryProvider;

    private final dagger.internal.Provider<CurrentTimestampFlow> currentTimestampFlowProvider;

    /**
     * Named for background state but carries a LiveStateSource, the same type that
     * BackgroundStateFactory produces from provideAppState.
     */
    private final dagger.internal.Provider<LiveStateSource> backgroundStateProvider;

    public LiveTableRepositoryFactory(LivescoreModule module,
            dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider,
            dagger.internal.Provider<CompetitionRepository> competitionRepositoryProvider,
            dagger.internal.Provider<CurrentTimestampFlow> currentTimestampFlowProvider,
            dagger.internal.Provider<LiveStateSource> backgroundStateProvider) {
        this.module = module;
        this.synergyRepositoryProvider = synergyRepositoryProvider;
        this.competitionRepositoryProvider = competitionRepositoryProvider;
        this.currentTimestampFlowProvider = currentTimestampFlowProvider;
        this.backgroundStateProvider = backgroundStateProvider;
    }

    public static LiveTableRepositoryFactory create(LivescoreModule module,
            dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider,
            dagger.internal.Provider<CompetitionRepository> competitionRepositoryProvider,
            dagger.internal.Provider<CurrentTimestampFlow> currentTimestampFlowProvider,
            dagger.internal.Provider<LiveStateSource> backgroundStateProvider) {
        return new LiveTableRepositoryFactory(module, synergyRepositoryProvider, competitionRepositoryProvider, currentTimestampFlowProvider, backgroundStateProvider);
    }

    /**
     * Static route for callers that already hold all four dependencies; it forwards them unchanged
     * and in the same order to the module method.
     */
    public static LiveTableRepository provideLiveTableRepository(LivescoreModule instance,
            SynergyRepository synergyRepository, CompetitionRepository competitionRepository,
            CurrentTimestampFlow currentTimestampFlow, LiveStateSource backgroundState) {
        return instance.provideLiveTableRepository(synergyRepository, competitionRepository, currentTimestampFlow, backgroundState);
    }

    /**
     * Providers are resolved left to right in argument order (synergy, competition, timestamp,
     * background state), so any side effects of creating them happen in that order; if one throws,
     * the module method is never reached.
     */
    @Override
    public LiveTableRepository get() {
        return provideLiveTableRepository(module, synergyRepositoryProvider.get(), competitionRepositoryProvider.get(), currentTimestampFlowProvider.get(), backgroundStateProvider.get());
    }
}
