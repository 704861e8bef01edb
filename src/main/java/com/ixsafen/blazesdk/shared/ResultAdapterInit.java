/*
 * Kotlin one-argument function that casts its input to BlazeResult, forwards it to
 * BlazeSDK.onInitResult and returns whatever that call returns.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ResultAdapterInit implements Function1 {

    public ResultAdapterInit() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onInitResult((BlazeResult) obj);
    }

    public ResultAdapterInit(int i) {
    }
}
