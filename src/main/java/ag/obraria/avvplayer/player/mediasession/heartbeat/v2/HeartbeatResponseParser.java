package ag.obraria.avvplayer.player.mediasession.heartbeat.v2;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

/**
 * Represents an external heartbeat response parser function.
 */
public interface HeartbeatResponseParser {
    /**
     * Parses heartbeat response.
     *
     * @param response heartbeat response in a form of json {@link String} that should be parsed
     * @return parsed response
     */
    @NotNull Observable<String> invoke(@NotNull String response) throws JSONException;
}
