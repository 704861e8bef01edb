/*
 * Kotlin one-argument function that casts its input to BlazeResult, forwards it to
 * BlazeSDK.onUpdateResult and returns whatever that call returns.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ResultAdapterUpdate implements Function1 {

    public ResultAdapterUpdate() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onUpdateResult((BlazeResult) obj);
    }

    public ResultAdapterUpdate(int i) {
    }
}
