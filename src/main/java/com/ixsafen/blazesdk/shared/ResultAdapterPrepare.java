/*
 * Kotlin one-argument function that casts its input to BlazeResult, forwards it to
 * BlazeSDK.onPrepareResult and returns whatever that call returns.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ResultAdapterPrepare implements Function1 {

    public ResultAdapterPrepare() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onPrepareResult((BlazeResult) obj);
    }

    public ResultAdapterPrepare(int i) {
    }
}
