/*
 * Forwards its three int arguments, in order, to IntHashCombiner.combineIntHash and returns that
 * result unchanged.
 */
package com.ixsafen.blazesdk.analytics.models;

import ag.obraria.android.livescore.config.IntHashCombiner;

public abstract class ClampUtils {

    public static int clamp(int value, int min, int max) {
        return IntHashCombiner.combineIntHash(value, min, max);
    }
}
