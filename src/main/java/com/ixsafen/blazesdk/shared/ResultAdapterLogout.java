/*
 * Kotlin one-argument function that casts its input to BlazeResult, forwards it to
 * BlazeSDK.onLogoutResult and returns whatever that call returns.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ResultAdapterLogout implements Function1 {

    public ResultAdapterLogout() {
    }

    @Override
    public final Object invoke(Object obj) {
        return BlazeSDK.onLogoutResult((BlazeResult) obj);
    }

    public ResultAdapterLogout(int i) {
    }
}
