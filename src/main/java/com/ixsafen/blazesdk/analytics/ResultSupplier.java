/*
 * Zero-argument function that returns the ErrorResult given at construction, the same instance on
 * each call, for use where a Function0 is expected.
 */
package com.ixsafen.blazesdk.analytics;

import com.ixsafen.blazesdk.shared.results.ErrorResult;

import kotlin.jvm.functions.Function0;

public final class ResultSupplier implements Function0<Object> {
    public final ErrorResult value;

    public ResultSupplier(ErrorResult errorResult) {
        this.value = errorResult;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.value;
    }
}
