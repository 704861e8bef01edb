package ag.obraria.avvplayer.player.mediasession.heartbeat.v2;

import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.NotNull;

/**
 * Represents an external heartbeat token provider function.
 */
public interface TokenProvider {
    /**
     * Provides heartbeat id
     *
     * @return heartbeat id
     */
    @NotNull Single<String> invoke();
}
