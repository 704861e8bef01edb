/*
 * Adapts the static BlazeBaseInlinePlayerContainer.handleDismissResult to a one-argument Kotlin
 * function; invoke casts its argument to BlazeResult, so any other type throws ClassCastException.
 */
package com.ixsafen.blazesdk.players.inline;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

public final class ContainerDismissResultHandler implements Function1 {
    public ContainerDismissResultHandler() {}

    @Override
    public final Object invoke(Object object) {
        return BlazeBaseInlinePlayerContainer.handleDismissResult((BlazeResult) object);
    }

    public ContainerDismissResultHandler(int unused) {}
}
