/*
 * Subscription body that hands each subscriber's emitter straight to
 * HeartbeatManager.completeEmitter.
 */
package obraria.avvplayer.player.mediasession.heartbeat;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Holds no fields, so every instance behaves the same whichever constructor built it.
 */
public final class HeartbeatSubscriber implements ObservableOnSubscribe {
    public HeartbeatSubscriber() {}

    @Override
    public final void subscribe(ObservableEmitter e) {
        HeartbeatManager.completeEmitter(e);
    }

    // The parameter is not used.
    public HeartbeatSubscriber(int i) {}
}
