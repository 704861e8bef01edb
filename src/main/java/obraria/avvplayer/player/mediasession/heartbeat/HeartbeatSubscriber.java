package obraria.avvplayer.player.mediasession.heartbeat;

import io.reactivex.rxjava3.core.k0;
import io.reactivex.rxjava3.core.l0;

public final class HeartbeatSubscriber implements l0 {
    public HeartbeatSubscriber() {}

    @Override
    public final void a(k0 e) {
        // Hands every emitter straight to HeartbeatManager; this class keeps no state.
        HeartbeatManager.completeEmitter(e);
    }

    // The parameter is not used.
    public HeartbeatSubscriber(int i) {}
}
