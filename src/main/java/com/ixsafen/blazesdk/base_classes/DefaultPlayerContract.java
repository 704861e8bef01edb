package com.ixsafen.blazesdk.base_classes;

import com.ixsafen.blazesdk.players.contracts.PlayerViewFactory;

/**
 * Overrides nothing from PlayerViewFactory; use the shared INSTANCE.
 */
public final class DefaultPlayerContract implements PlayerViewFactory {

    public static final DefaultPlayerContract INSTANCE = new DefaultPlayerContract();
}
