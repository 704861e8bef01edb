/*
 * Dagger member injector that fills the playerImageRepo field of an already constructed
 * PlayerKinexonStatisticsRepository. create wraps a provider, and each injectMembers call takes
 * one SynergyImageRepository from that provider and passes it to the static injectPlayerImageRepo,
 * which performs the plain field write.
 */
package ag.obraria.android.livescore.mvvm.repositories.tournament;

import ag.obraria.android.livescore.mvvm.repositories.SynergyImageRepository;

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
public final class PlayerKinexonStatisticsRepository_MembersInjector implements MembersInjector<PlayerKinexonStatisticsRepository> {
  // Queried once per injectMembers call, so whether calls share one repository or get new ones
  // depends on the provider's binding scope.
  private final Provider<SynergyImageRepository> playerImageRepoProvider;

  public PlayerKinexonStatisticsRepository_MembersInjector(
      Provider<SynergyImageRepository> playerImageRepoProvider) {
    this.playerImageRepoProvider = playerImageRepoProvider;
  }

  public static MembersInjector<PlayerKinexonStatisticsRepository> create(
      Provider<SynergyImageRepository> playerImageRepoProvider) {
    return new PlayerKinexonStatisticsRepository_MembersInjector(playerImageRepoProvider);
  }

  @Override
  public void injectMembers(PlayerKinexonStatisticsRepository instance) {
    injectPlayerImageRepo(instance, playerImageRepoProvider.get());
  }

  @InjectedFieldSignature("ag.obraria.android.livescore.mvvm.repositories.tournament.PlayerKinexonStatisticsRepository.playerImageRepo")
  public static void injectPlayerImageRepo(PlayerKinexonStatisticsRepository instance,
      SynergyImageRepository playerImageRepo) {
    // Writes the field directly, so playerImageRepo must stay non-private and reachable from this
    // package.
    instance.playerImageRepo = playerImageRepo;
  }
}
