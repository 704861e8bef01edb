/*
 * Supplies a MatchDetailsViewModel with its match details repository and its notification
 * repository. Both providers are kept from construction and read only when injectMembers runs.
 * Each call obtains one value from each provider and routes it through the matching static setter,
 * which assigns the field directly. The setters are public and static, so one field can be set
 * without building an injector.
 */
package ag.obraria.android.livescore.mvvm.viewmodels;

import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchDetailsRepository;
import ag.obraria.android.livescore.notifications.NotificationRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.e;
import dagger.internal.w;

@e
@w
public final class MatchDetailsViewModelMembersInjector implements MembersInjector<MatchDetailsViewModel> {
  private final Provider<MatchDetailsRepository> repositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public MatchDetailsViewModelMembersInjector(
      Provider<MatchDetailsRepository> repositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  public static MembersInjector<MatchDetailsViewModel> create(
      Provider<MatchDetailsRepository> repositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new MatchDetailsViewModelMembersInjector(repositoryProvider, notificationRepositoryProvider);
  }

  /**
   * The signature string names the exact view model field this setter writes.
   */
  @InjectedFieldSignature(
      "ag.obraria.android.livescore.mvvm.viewmodels.MatchDetailsViewModel.notificationRepository")
  public static void injectNotificationRepository(MatchDetailsViewModel instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.viewmodels.MatchDetailsViewModel.repository")
  public static void injectRepository(MatchDetailsViewModel instance,
      MatchDetailsRepository repository) {
    instance.repository = repository;
  }

  @Override
  public void injectMembers(MatchDetailsViewModel instance) {
    // The repository is set before the notification repository. If the second provider's get()
    // throws, the instance is left with only the repository assigned.
    injectRepository(instance, repositoryProvider.get());
    injectNotificationRepository(instance, notificationRepositoryProvider.get());
  }
}
