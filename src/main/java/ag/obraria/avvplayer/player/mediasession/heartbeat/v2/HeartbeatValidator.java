package ag.obraria.avvplayer.player.mediasession.heartbeat.v2;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

/**
 * Represents an external heartbeat session validator function.
 */
public interface HeartbeatValidator {
    /**
     * Validates heartbeat session
     *
     * @param heartbeatSessionToken session token that should be validated
     * @return validation result
     */
    @NotNull Observable<Boolean> invoke(@NotNull String heartbeatSessionToken);
}
