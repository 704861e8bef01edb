/*
 * Assembles a GetHblNavigationUseCase from four inputs: the menu use case, the competition
 * repository, the match-list preferences and the navigation cache. The constructor stores one
 * provider for each input. get() resolves all four and passes them, together with the module, to
 * provideHblNavigationUseCase, which forwards them to
 * LivescoreModule.provideGetHblNavigationUseCase. This class caches nothing and checks nothing for
 * null, so every get() resolves all four inputs again.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository;
import ag.obraria.android.livescore.mvvm.repositories.navigation.GetHblNavigationUseCase;
import ag.obraria.android.livescore.mvvm.repositories.navigation.cache.NavigationCache;
import ag.obraria.android.livescore.mvvm.repositories.schedule.MatchListPreferences;
import ag.srdxp.domain.menu.GetMenuUseCase;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class HblNavigationUseCaseFactory implements Factory<GetHblNavigationUseCase> {
    /**
     * The fields are declared in a different order from the constructor parameters, and the
     * constructor and create assign them by name. Each provider has a distinct type argument, so
     * passing them in the wrong order fails to compile.
     */
    private final Provider<CompetitionRepository> competitionRepositoryProvider;
    private final Provider<MatchListPreferences> matchListPreferencesProvider;
    private final Provider<GetMenuUseCase> getMenuUseCaseProvider;
    private final LivescoreModule module;
    private final Provider<NavigationCache> navigationCacheProvider;

    public HblNavigationUseCaseFactory(LivescoreModule livescoreModule, Provider<GetMenuUseCase> getMenuUseCaseProvider, Provider<CompetitionRepository> competitionRepositoryProvider, Provider<MatchListPreferences> matchListPreferencesProvider, Provider<NavigationCache> navigationCacheProvider) {
        this.module = livescoreModule;
        this.getMenuUseCaseProvider = getMenuUseCaseProvider;
        this.competitionRepositoryProvider = competitionRepositoryProvider;
        this.matchListPreferencesProvider = matchListPreferencesProvider;
        this.navigationCacheProvider = navigationCacheProvider;
    }

    public static HblNavigationUseCaseFactory create(LivescoreModule livescoreModule, Provider<GetMenuUseCase> getMenuUseCaseProvider, Provider<CompetitionRepository> competitionRepositoryProvider, Provider<MatchListPreferences> matchListPreferencesProvider, Provider<NavigationCache> navigationCacheProvider) {
        return new HblNavigationUseCaseFactory(livescoreModule, getMenuUseCaseProvider, competitionRepositoryProvider, matchListPreferencesProvider, navigationCacheProvider);
    }

    public static GetHblNavigationUseCase provideHblNavigationUseCase(LivescoreModule livescoreModule, GetMenuUseCase getMenuUseCase, CompetitionRepository competitionRepository, MatchListPreferences matchListPreferences, NavigationCache navigationCache) {
        return livescoreModule.provideGetHblNavigationUseCase(getMenuUseCase, competitionRepository, matchListPreferences, navigationCache);
    }

    @Override // javax.inject.Provider
    public GetHblNavigationUseCase get() {
        // Java evaluates these arguments left to right: the menu use case first, then the
        // competition repository, the preferences and the cache. If any provider throws, the
        // providers after it are not called and no use case is built.
        return provideHblNavigationUseCase(this.module, this.getMenuUseCaseProvider.get(), this.competitionRepositoryProvider.get(), this.matchListPreferencesProvider.get(), this.navigationCacheProvider.get());
    }
}
