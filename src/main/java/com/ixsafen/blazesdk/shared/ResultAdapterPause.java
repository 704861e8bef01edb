/*
 * Kotlin one-argument function that casts its input to BlazeResult, forwards it to
 * BlazeSDK.onPauseResult and returns whatever that call returns.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ResultAdapterPause implements Function1 {

    public ResultAdapterPause() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onPauseResult((BlazeResult) obj);
    }

    public ResultAdapterPause(int i) {
    }
}
