/*
 * Kotlin one-argument function that casts its input to BlazeResult, forwards it to
 * BlazeSDK.onShareResult and returns whatever that call returns.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ResultAdapterShare implements Function1 {

    public ResultAdapterShare() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onShareResult((BlazeResult) obj);
    }

    public ResultAdapterShare(int i) {
    }
}
