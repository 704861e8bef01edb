/*
 * Flow wrapper that, when collected, wraps the downstream collector in a KeyMappingCollector
 * holding key and collects upstream through it.
 */
package com.ixsafen.blazesdk.datastore;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;

/**
 * A Flow that collects the upstream through a collector bound to a specific preference key.
 */
public final class KeyFilteringFlow implements kotlinx.coroutines.flow.Flow {

    public final kotlinx.coroutines.flow.Flow upstream;
    public final Preferences.Key key;

    public KeyFilteringFlow(kotlinx.coroutines.flow.Flow upstream, Preferences.Key key) {
        this.upstream = upstream;
        this.key = key;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        Object collect = upstream.collect(new KeyMappingCollector(collector, key), continuation);
        // Returns the suspension marker unchanged so the caller suspends as well; any other result
        // means upstream collection completed, so Unit is returned.
        return collect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
