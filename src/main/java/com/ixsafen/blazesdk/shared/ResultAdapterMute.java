/*
 * Kotlin one-argument function that casts its input to BlazeResult, forwards it to
 * BlazeSDK.onMuteResult and returns whatever that call returns.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ResultAdapterMute implements Function1 {

    public ResultAdapterMute() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onMuteResult((BlazeResult) obj);
    }

    public ResultAdapterMute(int i) {
    }
}
