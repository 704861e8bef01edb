/*
 * Wraps an upstream Flow and, per collection, wraps the downstream collector in a
 * ClosedCaptionsTrackCollector carrying the language given at construction.
 */
package com.ixsafen.blazesdk.closed_captions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ClosedCaptionsTrackFlow implements Flow {
    public final String language;
    public final Flow upstream;

    public ClosedCaptionsTrackFlow(Flow upstream, String language) {
        this.upstream = upstream;
        this.language = language;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Each collect builds its own collector around the caller's collector and this flow's
        // language.
        Object result = upstream.collect(new ClosedCaptionsTrackCollector(collector, language), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
