/*
 * Holds one inline player container and tags it with BlazeDelegateMarker, so it can be passed
 * where that marker type is expected.
 */
package com.ixsafen.blazesdk.players.inline;

import com.ixsafen.blazesdk.delegates.BlazeDelegateMarker;

public final class ContainerDelegate implements BlazeDelegateMarker {
    public final BlazeBaseInlinePlayerContainer container;

    public ContainerDelegate(BlazeBaseInlinePlayerContainer container) {
        this.container = container;
    }
}
