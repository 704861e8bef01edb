/*
 * Kotlin one-argument function that casts its input to BlazeResult, forwards it to
 * BlazeSDK.onRefreshResult and returns whatever that call returns.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ResultAdapterRefresh implements Function1 {

    public ResultAdapterRefresh() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onRefreshResult((BlazeResult) obj);
    }

    public ResultAdapterRefresh(int i) {
    }
}
