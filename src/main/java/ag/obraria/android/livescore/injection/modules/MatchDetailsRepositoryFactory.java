/*
 * Assembles a MatchDetailsRepository from six dependencies: a SynergyRepository, a
 * MatchMetaDataFlow, MatchDetailsCombinedDataSources, a LiveTableRepository, a
 * MatchDetailsModelMapper and a CompetitionRepository. Each comes from its own provider, is
 * resolved only when get() runs, and is forwarded to
 * LivescoreModule.provideMatchDetailsRepository. When the live table comes from
 * LiveTableRepositoryFactory, one request here resolves SynergyRepository and
 * CompetitionRepository twice: once directly and once through the live table. Whether those are
 * shared or separate objects depends on the providers' scoping.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository;
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchDetailsRepository;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaDataFlow;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.MatchDetailsCombinedDataSources;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper.MatchDetailsModelMapper;
import ag.obraria.android.livescore.mvvm.repositories.standings.LiveTableRepository;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class MatchDetailsRepositoryFactory implements dagger.internal.Factory<MatchDetailsRepository> {
    private final LivescoreModule module;

    private final dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider;

    private final dagger.internal.Provider<MatchMetaDataFlow> metaDataFlowProvider;

    private final dagger.internal.Provider<MatchDetailsCombinedDataSources> combinedDataSourceProvider;

    /**
     * Held as a provider, so a LiveTableRepository is requested on every get() unless that
     * provider itself reuses one.
     */
    private final dagger.internal.Provider<LiveTableRepository> liveTableRepositoryProvider;

    private final dagger.internal.Provider<MatchDetailsModelMapper> matchDetailsModelMapperProvider;

    private final dagger.internal.Provider<CompetitionRepository> competitionRepositoryProvider;

    /**
     * The constructor only stores references and calls no provider, so building the factory
     * creates no dependency.
     */
    public MatchDetailsRepositoryFactory(LivescoreModule module,
            dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider,
            dagger.internal.Provider<MatchMetaDataFlow> metaDataFlowProvider,
            dagger.internal.Provider<MatchDetailsCombinedDataSources> combinedDataSourceProvider,
            dagger.internal.Provider<LiveTableRepository> liveTableRepositoryProvider,
            dagger.internal.Provider<MatchDetailsModelMapper> matchDetailsModelMapperProvider,
            dagger.internal.Provider<CompetitionRepository> competitionRepositoryProvider) {
        this.module = module;
        this.synergyRepositoryProvider = synergyRepositoryProvider;
        this.metaDataFlowProvider = metaDataFlowProvider;
        this.combinedDataSourceProvider = combinedDataSourceProvider;
        this.liveTableRepositoryProvider = liveTableRepositoryProvider;
        this.matchDetailsModelMapperProvider = matchDetailsModelMapperProvider;
        this.competitionRepositoryProvider = competitionRepositoryProvider;
    }

    public static MatchDetailsRepositoryFactory create(LivescoreModule module,
            dagger.internal.Provider<SynergyRepository> synergyRepositoryProvider,
            dagger.internal.Provider<MatchMetaDataFlow> metaDataFlowProvider,
            dagger.internal.Provider<MatchDetailsCombinedDataSources> combinedDataSourceProvider,
            dagger.internal.Provider<LiveTableRepository> liveTableRepositoryProvider,
            dagger.internal.Provider<MatchDetailsModelMapper> matchDetailsModelMapperProvider,
            dagger.internal.Provider<CompetitionRepository> competitionRepositoryProvider) {
        return new MatchDetailsRepositoryFactory(module, synergyRepositoryProvider, metaDataFlowProvider, combinedDataSourceProvider, liveTableRepositoryProvider, matchDetailsModelMapperProvider, competitionRepositoryProvider);
    }

    /**
     * Static route that forwards its six arguments unchanged and in order to the module method,
     * with no checks of its own.
     */
    public static MatchDetailsRepository provideMatchDetailsRepository(LivescoreModule instance,
            SynergyRepository synergyRepository, MatchMetaDataFlow metaDataFlow,
            MatchDetailsCombinedDataSources combinedDataSource, LiveTableRepository liveTableRepository,
            MatchDetailsModelMapper matchDetailsModelMapper, CompetitionRepository competitionRepository) {
        return instance.provideMatchDetailsRepository(synergyRepository, metaDataFlow, combinedDataSource, liveTableRepository, matchDetailsModelMapper, competitionRepository);
    }

    /**
     * Arguments are evaluated left to right, so the providers run in declaration order; a provider
     * that throws aborts the call before the module method is reached, and nothing is returned.
     */
    @Override
    public MatchDetailsRepository get() {
        return provideMatchDetailsRepository(module, synergyRepositoryProvider.get(), metaDataFlowProvider.get(), combinedDataSourceProvider.get(), liveTableRepositoryProvider.get(), matchDetailsModelMapperProvider.get(), competitionRepositoryProvider.get());
    }
}
