/*
 * No-argument Kotlin function that returns the result of BlazeSDK.accessSdk on every invoke and
 * holds no state.
 */
package com.ixsafen.blazesdk.shared;

import kotlin.jvm.functions.Function0;

public final class SdkAccessor implements Function0 {

    public SdkAccessor() {
    }

    @Override
    public final Object invoke() {
        return BlazeSDK.accessSdk();
    }

    public SdkAccessor(int i) {
    }
}
