/*
 * Collects PlaybackState values from a flow and finishes the host activity whenever
 * host.shouldFinish accepts the state; emit never suspends, so each value is handled
 * synchronously, and rejected states leave the activity running.
 */
package com.ixsafen.blazesdk.players.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import com.ixsafen.blazesdk.players.models.enums.PlaybackState;

public final class PlayerStateCollector implements FlowCollector {
    public final BasePlayerActivity host;

    public PlayerStateCollector(BasePlayerActivity host) {
        this.host = host;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        PlaybackState state = (PlaybackState) value;
        if (host.shouldFinish(state)) {
            host.finish();
        }
        return Unit.INSTANCE;
    }
}
