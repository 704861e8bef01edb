/*
 * Supplies the subscribe step for an Observable; each subscription passes its raw, untyped emitter
 * straight to CountdownTimer.emitZero.
 */
package ag.obraria.avvplayer.util;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class SubscriptionSetup implements ObservableOnSubscribe {

    public SubscriptionSetup() {
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        CountdownTimer.emitZero(emitter);
    }

    // Same as the no-argument constructor; the argument is ignored.
    public SubscriptionSetup(int unused) {
    }
}
