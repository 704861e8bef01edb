/*
 * Maps each BlazeLiveStreamStatus ordinal to a switch case number, with LIVE as 1, UPCOMING as 2
 * and ENDED as 3, so a switch can branch on the array value.
 */
package com.ixsafen.blazesdk.style.players.videos;

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLiveStreamStatus;

/**
 * Maps {@link BlazeLiveStreamStatus} ordinals to switch case indices.
 */
public abstract class LiveStreamStatusSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BlazeLiveStreamStatus;

    static {
        // The array is sized from the enum's current values, and any ordinal not set below stays
        // 0.
        int[] mapping = new int[BlazeLiveStreamStatus.values().length];
        // Each assignment has its own try, so a constant missing at runtime leaves only its own
        // slot at 0.
        try {
            mapping[BlazeLiveStreamStatus.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BlazeLiveStreamStatus.UPCOMING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BlazeLiveStreamStatus.ENDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BlazeLiveStreamStatus = mapping;
    }
}
