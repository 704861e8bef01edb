package com.ixsafen.blazesdk.analytics;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument function that returns the Throwable passed to its constructor, the same instance
 * on every call.
 */
public final class ThrowableSupplier implements Function0<Object> {
    public final Throwable value;

    public ThrowableSupplier(Throwable throwable) {
        this.value = throwable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.value;
    }
}
