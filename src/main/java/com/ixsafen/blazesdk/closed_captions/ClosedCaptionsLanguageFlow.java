/*
 * Wraps an upstream Flow and, on each collection, wraps the downstream collector in a
 * LanguageFilterCollector given the language string fixed at construction.
 */
package com.ixsafen.blazesdk.closed_captions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ClosedCaptionsLanguageFlow implements Flow {
    public final String language;
    public final Flow upstream;

    public ClosedCaptionsLanguageFlow(Flow upstream, String language) {
        this.upstream = upstream;
        this.language = language;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // A fresh collector is built on every collect call, so no collector state carries over
        // between collections.
        Object object = upstream.collect(new LanguageFilterCollector(collector, language), continuation);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
