package ag.obraria.avvplayer.player.mediasession.heartbeat.v2;

import io.reactivex.rxjava3.core.i0;

import org.jetbrains.annotations.NotNull;

public interface HeartbeatSession {
    /**
     * start yields a String result; stopping is a separate call taking nothing.
     */
    @NotNull i0<String> start();
    @NotNull io.reactivex.rxjava3.core.c stop();
}
