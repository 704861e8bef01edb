/*
 * Wraps an upstream Flow and routes each collection through a new CaptionFilter around the
 * downstream collector, so collectors see only what that filter passes on.
 */
package com.ixsafen.blazesdk.closed_captions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ClosedCaptionsMapFlow implements Flow {
    public final Flow upstream;

    public ClosedCaptionsMapFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = upstream.collect(new CaptionFilter(collector), continuation);
        // Returns COROUTINE_SUSPENDED untouched so the coroutine can resume later. A completed
        // upstream collect yields Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
