/*
 * Wraps an upstream Flow so that each collection sends upstream values through a new
 * ClosedCaptionsDistinctCollector built around the downstream collector.
 */
package com.ixsafen.blazesdk.closed_captions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ClosedCaptionsFilterFlow implements Flow {
    public final Flow upstream;

    public ClosedCaptionsFilterFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object object = upstream.collect(new ClosedCaptionsDistinctCollector(collector), continuation);
        // Passing the suspend marker back lets the caller's coroutine suspend. Any other result
        // means upstream finished, and that is reported as Unit.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
