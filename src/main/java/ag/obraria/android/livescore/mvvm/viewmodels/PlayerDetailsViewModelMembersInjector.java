/*
 * Fills the player details repository field of a PlayerDetailsViewModel. injectMembers takes one
 * value from the provider supplied at construction and hands it to the static setter, which also
 * serves callers that set the field without a provider.
 */
package ag.obraria.android.livescore.mvvm.viewmodels;

import ag.obraria.android.livescore.mvvm.repositories.PlayerDetailsRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.e;
import dagger.internal.w;

@e
@w
public final class PlayerDetailsViewModelMembersInjector implements MembersInjector<PlayerDetailsViewModel> {
  /**
   * This provider is read only in injectMembers, so it is asked once per injected instance, not
   * when the injector is created.
   */
  private final Provider<PlayerDetailsRepository> playerDetailsRepositoryProvider;

  public PlayerDetailsViewModelMembersInjector(
      Provider<PlayerDetailsRepository> playerDetailsRepositoryProvider) {
    this.playerDetailsRepositoryProvider = playerDetailsRepositoryProvider;
  }

  public static MembersInjector<PlayerDetailsViewModel> create(
      Provider<PlayerDetailsRepository> playerDetailsRepositoryProvider) {
    return new PlayerDetailsViewModelMembersInjector(playerDetailsRepositoryProvider);
  }

  @InjectedFieldSignature(
      "ag.obraria.android.livescore.mvvm.viewmodels.PlayerDetailsViewModel.playerDetailsRepository")
  public static void injectPlayerDetailsRepository(PlayerDetailsViewModel instance,
      PlayerDetailsRepository playerDetailsRepository) {
    // This is a direct field write: a null instance throws NullPointerException, and a null
    // repository is stored.
    instance.playerDetailsRepository = playerDetailsRepository;
  }

  @Override
  public void injectMembers(PlayerDetailsViewModel instance) {
    injectPlayerDetailsRepository(instance, playerDetailsRepositoryProvider.get());
  }
}
