/*
 * Sets the repository field of a TeamDetailsViewModel. The provider stored by the constructor or
 * create is queried once per injectMembers call, and its result goes through the static setter,
 * which can also be used on its own.
 */
package ag.obraria.android.livescore.mvvm.viewmodels;

import ag.obraria.android.livescore.mvvm.repositories.TeamDetailsRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.e;
import dagger.internal.w;

@e
@w
public final class TeamDetailsViewModelMembersInjector implements MembersInjector<TeamDetailsViewModel> {
  private final Provider<TeamDetailsRepository> repositoryProvider;

  public TeamDetailsViewModelMembersInjector(Provider<TeamDetailsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TeamDetailsViewModel> create(
      Provider<TeamDetailsRepository> repositoryProvider) {
    return new TeamDetailsViewModelMembersInjector(repositoryProvider);
  }

  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.viewmodels.TeamDetailsViewModel.repository")
  public static void injectRepository(TeamDetailsViewModel instance,
      TeamDetailsRepository repository) {
    instance.repository = repository;
  }

  @Override
  public void injectMembers(TeamDetailsViewModel instance) {
    // get() runs before the assignment, so if it throws, the field keeps its previous value.
    injectRepository(instance, repositoryProvider.get());
  }
}
