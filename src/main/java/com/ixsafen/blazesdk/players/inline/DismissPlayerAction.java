/*
 * Turns the captured container's internalDismissPlayer call into a Kotlin Function0 that returns
 * Unit, so dismissal can be handed over as a plain callback.
 */
package com.ixsafen.blazesdk.players.inline;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissPlayerAction implements Function0 {
    public final BlazeBaseInlinePlayerContainer container;

    public DismissPlayerAction(BlazeBaseInlinePlayerContainer container) {
        this.container = container;
    }

    @Override
    public final Object invoke() {
        container.internalDismissPlayer();
        return Unit.INSTANCE;
    }
}
