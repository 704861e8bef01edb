package com.ixsafen.blazesdk.extentions;

import com.ixsafen.blazesdk.utils.models.OnceCancellable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs for any argument, including null; the throwable is cast but never inspected before cancel.
 */
public final class ThrowableCompletionActionOne implements Function1 {
    public final OnceCancellable completionCallback;

    public ThrowableCompletionActionOne(OnceCancellable completionCallback) {
        super();
        this.completionCallback = completionCallback;
    }

    @Override
    public final Object invoke(Object it) {
        // A non-Throwable argument throws ClassCastException before cancel runs.
        Throwable t = (Throwable) it;
        this.completionCallback.cancel();
        return Unit.INSTANCE;
    }
}
