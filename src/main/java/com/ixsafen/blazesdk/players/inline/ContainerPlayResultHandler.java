/*
 * Adapts the static BlazeBaseInlinePlayerContainer.handlePlayResult to a one-argument Kotlin
 * function; invoke casts its argument to BlazeResult, so other types throw ClassCastException.
 */
package com.ixsafen.blazesdk.players.inline;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ContainerPlayResultHandler implements Function1 {
    public ContainerPlayResultHandler() {}

    @Override
    public final Object invoke(Object object) {
        return BlazeBaseInlinePlayerContainer.handlePlayResult((BlazeResult) object);
    }

    public ContainerPlayResultHandler(int unused) {}
}
