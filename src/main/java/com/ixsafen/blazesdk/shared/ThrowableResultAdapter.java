package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.ErrorEvent;

import kotlin.jvm.functions.Function2;

/**
 * Forwards the throwable and ErrorEvent to BlazeSDK.handleThrowable. Arguments are cast by
 * position, so their order matters.
 */
public final class ThrowableResultAdapter implements Function2 {

    public ThrowableResultAdapter() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return BlazeSDK.handleThrowable((Throwable) obj, (ErrorEvent) obj2);
    }

    public ThrowableResultAdapter(int i) {
    }
}
