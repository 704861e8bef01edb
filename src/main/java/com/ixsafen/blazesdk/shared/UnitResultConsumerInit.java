/*
 * Wraps a one-argument Kotlin function so that it is called with the input cast to BlazeResult;
 * the wrapped function's return value is discarded and Unit is returned instead.
 */
package com.ixsafen.blazesdk.shared;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnitResultConsumerInit implements Function1 {

    public final Function1 consumer;

    public UnitResultConsumerInit(Function1 function1) {
        this.consumer = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        this.consumer.invoke((BlazeResult) obj);
        return Unit.INSTANCE;
    }
}
