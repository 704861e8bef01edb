/*
 * Kotlin one-argument function that casts its input to BlazeResult, forwards it to
 * BlazeSDK.onDismissResult and returns whatever that call returns.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ResultAdapterDismiss implements Function1 {

    public ResultAdapterDismiss() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onDismissResult((BlazeResult) obj);
    }

    public ResultAdapterDismiss(int i) {
    }
}
