/*
 * Kotlin one-argument function that casts its input to BlazeResult, forwards it to
 * BlazeSDK.onClearResult and returns whatever that call returns.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ResultAdapterClear implements Function1 {

    public ResultAdapterClear() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onClearResult((BlazeResult) obj);
    }

    public ResultAdapterClear(int i) {
    }
}
