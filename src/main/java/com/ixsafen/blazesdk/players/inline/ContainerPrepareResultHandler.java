/*
 * Adapts the static BlazeBaseInlinePlayerContainer.handlePrepareResult to a one-argument Kotlin
 * function; invoke casts its argument to BlazeResult, so any other type throws ClassCastException.
 */
package com.ixsafen.blazesdk.players.inline;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ContainerPrepareResultHandler implements Function1 {
    public ContainerPrepareResultHandler() {}

    @Override
    public final Object invoke(Object object) {
        return BlazeBaseInlinePlayerContainer.handlePrepareResult((BlazeResult) object);
    }

    public ContainerPrepareResultHandler(int unused) {}
}
