/*
 * Kotlin one-argument function that passes its input, cast to BlazeResult.Error, to
 * BlazeSDK.onError and returns that call's result unchanged.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ErrorAdapter implements Function1 {

    public ErrorAdapter() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onError((BlazeResult.Error) obj);
    }

    public ErrorAdapter(int i) {
    }
}
