/*
 * Provides a stateless PlayerViewFactory singleton whose create call delegates to the interface's
 * DefaultImpls helper.
 */
package com.ixsafen.blazesdk.base_classes;

import android.content.Context;

import com.ixsafen.blazesdk.players.contracts.PlayerRendererBridge;
import com.ixsafen.blazesdk.players.contracts.PlayerViewType;
import com.ixsafen.blazesdk.players.contracts.PlayerViewFactory;

/**
 * Keeps PlayerViewFactory's default create; use the shared INSTANCE.
 */
public final class DefaultPlayerContract implements PlayerViewFactory {

    public static final DefaultPlayerContract INSTANCE = new DefaultPlayerContract();

    @Override
    public PlayerRendererBridge create(Context context, PlayerViewType playerViewType) {
        // DefaultImpls is the static holder Kotlin generates for interface default methods.
        // Passing this lets the default body call back into this instance.
        return PlayerViewFactory.DefaultImpls.create(this, context, playerViewType);
    }
}
