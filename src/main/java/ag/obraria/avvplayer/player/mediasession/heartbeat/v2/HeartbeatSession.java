/*
 * start emits heartbeat strings, and stop returns a Completable that signals when stopping ends.
 */
package ag.obraria.avvplayer.player.mediasession.heartbeat.v2;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

public interface HeartbeatSession {
    @NotNull Observable<String> start();
    @NotNull io.reactivex.rxjava3.core.Completable stop();
}
