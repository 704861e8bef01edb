/*
 * Dagger member injector that sets the repository field of an existing
 * TeamKinexonStatisticsRepository to a TournamentRepository taken from the held provider.
 * injectMembers does the lookup and delegates the assignment to injectRepository.
 */
package ag.obraria.android.livescore.mvvm.repositories.tournament;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TeamKinexonStatisticsRepository_MembersInjector implements MembersInjector<TeamKinexonStatisticsRepository> {
  private final Provider<TournamentRepository> repositoryProvider;

  public TeamKinexonStatisticsRepository_MembersInjector(
      Provider<TournamentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TeamKinexonStatisticsRepository> create(
      Provider<TournamentRepository> repositoryProvider) {
    return new TeamKinexonStatisticsRepository_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(TeamKinexonStatisticsRepository instance) {
    // Calls get() on every injection rather than caching the result here, so the instance received
    // follows the provider's scope.
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.repositories.tournament.TeamKinexonStatisticsRepository.repository")
  public static void injectRepository(TeamKinexonStatisticsRepository instance,
      TournamentRepository repository) {
    // Plain field assignment, so the target field cannot be private.
    instance.repository = repository;
  }
}
