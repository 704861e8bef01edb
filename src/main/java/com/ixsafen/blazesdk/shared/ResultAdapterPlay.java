/*
 * Kotlin one-argument function that casts its input to BlazeResult, forwards it to
 * BlazeSDK.onPlayResult and returns whatever that call returns.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ResultAdapterPlay implements Function1 {

    public ResultAdapterPlay() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onPlayResult((BlazeResult) obj);
    }

    public ResultAdapterPlay(int i) {
    }
}
