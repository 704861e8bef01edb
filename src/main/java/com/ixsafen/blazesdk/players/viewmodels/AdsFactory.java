/*
 * Kotlin no-argument function object that builds a new AdInfoLoader on each invoke; neither
 * constructor stores anything.
 */
package com.ixsafen.blazesdk.players.viewmodels;

import com.ixsafen.blazesdk.ads.shared.AdInfoLoader;

import kotlin.jvm.functions.Function0;

public final class AdsFactory implements Function0 {

    public AdsFactory() {
    }

    @Override
    public final Object invoke() {
        return new AdInfoLoader();
    }

    public AdsFactory(int i) {
    }
}
