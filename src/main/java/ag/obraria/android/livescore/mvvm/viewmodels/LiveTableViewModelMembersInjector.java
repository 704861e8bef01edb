/*
 * Injects the repository field of a LiveTableViewModel. The provider given to the constructor or
 * create is read only inside injectMembers, which fetches one value per call and passes it to the
 * static setter.
 */
package ag.obraria.android.livescore.mvvm.viewmodels;

import ag.obraria.android.livescore.mvvm.repositories.standings.LiveTableRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.e;
import dagger.internal.w;

@e
@w
public final class LiveTableViewModelMembersInjector implements MembersInjector<LiveTableViewModel> {
  private final Provider<LiveTableRepository> repositoryProvider;

  public LiveTableViewModelMembersInjector(Provider<LiveTableRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LiveTableViewModel> create(
      Provider<LiveTableRepository> repositoryProvider) {
    return new LiveTableViewModelMembersInjector(repositoryProvider);
  }

  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.viewmodels.LiveTableViewModel.repository")
  public static void injectRepository(LiveTableViewModel instance, LiveTableRepository repository) {
    instance.repository = repository;
  }

  @Override
  public void injectMembers(LiveTableViewModel instance) {
    // The provider's value is obtained before the field is written, so a get() that throws leaves
    // the repository field untouched.
    injectRepository(instance, repositoryProvider.get());
  }
}
