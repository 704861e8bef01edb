/*
 * Kotlin one-argument function that casts its input to BlazeResult, forwards it to
 * BlazeSDK.onLoginResult and returns whatever that call returns.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ResultAdapterLogin implements Function1 {

    public ResultAdapterLogin() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onLoginResult((BlazeResult) obj);
    }

    public ResultAdapterLogin(int i) {
    }
}
