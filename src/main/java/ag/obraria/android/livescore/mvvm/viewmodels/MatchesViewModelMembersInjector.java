/*
 * Injects a MatchesViewModel with a matches repository and a competition repository taken from two
 * providers stored at construction. injectMembers reads each provider once per call and forwards
 * the values to the static setters. Those setters assign the view model's fields directly and can
 * also be used on their own.
 */
package ag.obraria.android.livescore.mvvm.viewmodels;

import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository;
import ag.obraria.android.livescore.mvvm.repositories.schedule.MatchesRepo;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.e;
import dagger.internal.w;

@e
@w
public final class MatchesViewModelMembersInjector implements MembersInjector<MatchesViewModel> {
  private final Provider<MatchesRepo> repositoryProvider;

  private final Provider<CompetitionRepository> competitionRepositoryProvider;

  public MatchesViewModelMembersInjector(
      Provider<MatchesRepo> repositoryProvider,
      Provider<CompetitionRepository> competitionRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.competitionRepositoryProvider = competitionRepositoryProvider;
  }

  public static MembersInjector<MatchesViewModel> create(
      Provider<MatchesRepo> repositoryProvider,
      Provider<CompetitionRepository> competitionRepositoryProvider) {
    return new MatchesViewModelMembersInjector(repositoryProvider, competitionRepositoryProvider);
  }

  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.viewmodels.MatchesViewModel.competitionRepository")
  public static void injectCompetitionRepository(MatchesViewModel instance,
      CompetitionRepository competitionRepository) {
    instance.competitionRepository = competitionRepository;
  }

  /**
   * A null repository argument is stored as it is, because nothing here checks it; a null instance
   * throws NullPointerException.
   */
  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.viewmodels.MatchesViewModel.repository")
  public static void injectRepository(MatchesViewModel instance, MatchesRepo repository) {
    instance.repository = repository;
  }

  @Override
  public void injectMembers(MatchesViewModel instance) {
    // The order matters only on failure: a competition provider that throws leaves repository
    // already set and competitionRepository unchanged.
    injectRepository(instance, repositoryProvider.get());
    injectCompetitionRepository(instance, competitionRepositoryProvider.get());
  }
}
