/*
 * Gives a NavigationViewModel its navigation use case and its competition repository. The injector
 * holds one provider per field. injectMembers calls get() on each, the navigation use case first,
 * and passes the results to the static setters, which write the fields directly on the instance.
 * Because the setters are static and public, a single field can be replaced without creating the
 * injector.
 */
package ag.obraria.android.livescore.mvvm.viewmodels;

import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository;
import ag.obraria.android.livescore.mvvm.repositories.navigation.GetHblNavigationUseCase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.e;
import dagger.internal.w;

@e
@w
public final class NavigationViewModelMembersInjector implements MembersInjector<NavigationViewModel> {
  /**
   * This provider is held unread until injectMembers, so constructing the injector triggers no
   * provider.
   */
  private final Provider<GetHblNavigationUseCase> getHblNavigationUseCaseProvider;

  private final Provider<CompetitionRepository> competitionRepositoryProvider;

  public NavigationViewModelMembersInjector(
      Provider<GetHblNavigationUseCase> getHblNavigationUseCaseProvider,
      Provider<CompetitionRepository> competitionRepositoryProvider) {
    this.getHblNavigationUseCaseProvider = getHblNavigationUseCaseProvider;
    this.competitionRepositoryProvider = competitionRepositoryProvider;
  }

  public static MembersInjector<NavigationViewModel> create(
      Provider<GetHblNavigationUseCase> getHblNavigationUseCaseProvider,
      Provider<CompetitionRepository> competitionRepositoryProvider) {
    return new NavigationViewModelMembersInjector(getHblNavigationUseCaseProvider, competitionRepositoryProvider);
  }

  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel.competitionRepository")
  public static void injectCompetitionRepository(NavigationViewModel instance,
      CompetitionRepository competitionRepository) {
    // The view model field must be reachable from this package for this direct assignment to
    // compile.
    instance.competitionRepository = competitionRepository;
  }

  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel.getHblNavigationUseCase")
  public static void injectGetHblNavigationUseCase(NavigationViewModel instance,
      GetHblNavigationUseCase getHblNavigationUseCase) {
    instance.getHblNavigationUseCase = getHblNavigationUseCase;
  }

  @Override
  public void injectMembers(NavigationViewModel instance) {
    // If the navigation use case provider throws, neither field is set; if the competition
    // provider throws, only the use case field is set.
    injectGetHblNavigationUseCase(instance, getHblNavigationUseCaseProvider.get());
    injectCompetitionRepository(instance, competitionRepositoryProvider.get());
  }
}
