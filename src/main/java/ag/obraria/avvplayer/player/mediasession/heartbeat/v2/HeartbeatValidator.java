package ag.obraria.avvplayer.player.mediasession.heartbeat.v2;

import io.reactivex.rxjava3.core.i0;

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
    @NotNull i0<Boolean> invoke(@NotNull String heartbeatSessionToken);
}
