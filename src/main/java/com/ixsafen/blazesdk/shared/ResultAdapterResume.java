/*
 * Kotlin one-argument function that casts its input to BlazeResult, forwards it to
 * BlazeSDK.onResumeResult and returns whatever that call returns.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ResultAdapterResume implements Function1 {

    public ResultAdapterResume() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onResumeResult((BlazeResult) obj);
    }

    public ResultAdapterResume(int i) {
    }
}
