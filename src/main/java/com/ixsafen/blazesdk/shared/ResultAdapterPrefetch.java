/*
 * Kotlin one-argument function that casts its input to BlazeResult, forwards it to
 * BlazeSDK.onPrefetchResult and returns whatever that call returns.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ResultAdapterPrefetch implements Function1 {

    public ResultAdapterPrefetch() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onPrefetchResult((BlazeResult) obj);
    }

    public ResultAdapterPrefetch(int i) {
    }
}
