/*
 * Sets MatchRepository's playerImageRepository field after the object exists. The injector keeps a
 * provider; each injectMembers call takes a fresh value from that provider's get() and passes it
 * to the static injectPlayerImageRepository, which writes the field directly. create builds the
 * same injector as the constructor.
 */
package ag.obraria.android.livescore.mvvm.repositories;

import dagger.internal.e;
import dagger.internal.k;
import dagger.internal.w;

@e
@w
public final class MatchRepository_MembersInjector implements dagger.g<MatchRepository> {
    private final javax.inject.c<SynergyImageRepository> playerImageRepositoryProvider;

    public MatchRepository_MembersInjector(javax.inject.c<SynergyImageRepository> playerImageRepositoryProvider) {
        this.playerImageRepositoryProvider = playerImageRepositoryProvider;
    }

    public static dagger.g<MatchRepository> create(javax.inject.c<SynergyImageRepository> playerImageRepositoryProvider) {
        return new MatchRepository_MembersInjector(playerImageRepositoryProvider);
    }

    @k("ag.obraria.android.livescore.mvvm.repositories.MatchRepository.playerImageRepository")
    public static void injectPlayerImageRepository(MatchRepository matchRepository, SynergyImageRepository synergyImageRepository) {
        matchRepository.playerImageRepository = synergyImageRepository;
    }

    @Override
    public void injectMembers(MatchRepository matchRepository) {
        injectPlayerImageRepository(matchRepository, this.playerImageRepositoryProvider.get());
    }
}
