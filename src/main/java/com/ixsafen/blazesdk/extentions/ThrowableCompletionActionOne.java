package com.ixsafen.blazesdk.extentions;

import com.ixsafen.blazesdk.utils.models.OnceCancellable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs for any argument, including null; the throwable is never inspected before cancel.
 */
public final class ThrowableCompletionActionOne implements Function1<Throwable, Unit> {
    public final OnceCancellable completionCallback;

    public ThrowableCompletionActionOne(OnceCancellable completionCallback) {
        super();
        this.completionCallback = completionCallback;
    }

    @Override
    public final Unit invoke(Throwable it) {
        this.completionCallback.cancel();
        return Unit.INSTANCE;
    }
}
