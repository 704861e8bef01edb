/*
 * Kotlin one-argument function that casts its input to BlazeResult, forwards it to
 * BlazeSDK.onUnmuteResult and returns whatever that call returns.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ResultAdapterUnmute implements Function1 {

    public ResultAdapterUnmute() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onUnmuteResult((BlazeResult) obj);
    }

    public ResultAdapterUnmute(int i) {
    }
}
