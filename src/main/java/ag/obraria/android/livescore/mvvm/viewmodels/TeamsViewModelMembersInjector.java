/*
 * Injects a TeamsViewModel with a teams repository and a competition repository from two providers
 * kept since construction. injectMembers reads each provider once per call and forwards the values
 * to the static setters. Those setters assign the fields directly and can be called separately to
 * set just one.
 */
package ag.obraria.android.livescore.mvvm.viewmodels;

import ag.obraria.android.livescore.mvvm.repositories.TeamsRepository;
import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.e;
import dagger.internal.w;

@e
@w
public final class TeamsViewModelMembersInjector implements MembersInjector<TeamsViewModel> {
  /**
   * Both providers stay unread until injectMembers runs.
   */
  private final Provider<TeamsRepository> repositoryProvider;

  private final Provider<CompetitionRepository> competitionRepositoryProvider;

  public TeamsViewModelMembersInjector(
      Provider<TeamsRepository> repositoryProvider,
      Provider<CompetitionRepository> competitionRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.competitionRepositoryProvider = competitionRepositoryProvider;
  }

  public static MembersInjector<TeamsViewModel> create(
      Provider<TeamsRepository> repositoryProvider,
      Provider<CompetitionRepository> competitionRepositoryProvider) {
    return new TeamsViewModelMembersInjector(repositoryProvider, competitionRepositoryProvider);
  }

  @InjectedFieldSignature(
      "ag.obraria.android.livescore.mvvm.viewmodels.TeamsViewModel.competitionRepository")
  public static void injectCompetitionRepository(TeamsViewModel instance,
      CompetitionRepository competitionRepository) {
    instance.competitionRepository = competitionRepository;
  }

  /**
   * Repeated calls overwrite the field; a null instance throws NullPointerException.
   */
  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.viewmodels.TeamsViewModel.repository")
  public static void injectRepository(TeamsViewModel instance, TeamsRepository repository) {
    instance.repository = repository;
  }

  @Override
  public void injectMembers(TeamsViewModel instance) {
    // The repository is set first, then the competition repository; a second get() that throws
    // leaves only the first field assigned.
    injectRepository(instance, repositoryProvider.get());
    injectCompetitionRepository(instance, competitionRepositoryProvider.get());
  }
}
