/*
 * Injects the repository field of a StatisticsViewModel. It pulls one value from the stored
 * provider each time injectMembers runs and passes it to the static setter, which may also be
 * called directly.
 */
package ag.obraria.android.livescore.mvvm.viewmodels;

import ag.obraria.android.livescore.mvvm.repositories.statistics.StatisticsRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.e;
import dagger.internal.w;

@e
@w
public final class StatisticsViewModelMembersInjector implements MembersInjector<StatisticsViewModel> {
  /**
   * This provider is not read until injectMembers runs.
   */
  private final Provider<StatisticsRepository> repositoryProvider;

  public StatisticsViewModelMembersInjector(Provider<StatisticsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<StatisticsViewModel> create(
      Provider<StatisticsRepository> repositoryProvider) {
    return new StatisticsViewModelMembersInjector(repositoryProvider);
  }

  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.viewmodels.StatisticsViewModel.repository")
  public static void injectRepository(StatisticsViewModel instance,
      StatisticsRepository repository) {
    // Overwrites any repository already set, so injecting the same instance twice replaces the
    // first value.
    instance.repository = repository;
  }

  @Override
  public void injectMembers(StatisticsViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }
}
