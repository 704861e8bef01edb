package ag.obraria.avvplayer.util;

import io.reactivex.rxjava3.core.k0;
import io.reactivex.rxjava3.core.l0;

public final class SubscriptionSetup implements l0 {

    public SubscriptionSetup() {
    }

    @Override
    public final void a(k0 emitter) {
        // Delegates entirely to CountdownTimer.emitZero, passing along the emitter it receives.
        CountdownTimer.emitZero(emitter);
    }

    // Same as the no-argument constructor; the argument is ignored.
    public SubscriptionSetup(int unused) {
    }
}
