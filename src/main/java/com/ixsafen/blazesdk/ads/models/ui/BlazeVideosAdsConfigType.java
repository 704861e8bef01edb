/*
 * Enumerates three ad-placement modes for videos, the last being NONE; getEntries returns them in
 * declaration order from one list built at class load.
 */
package com.ixsafen.blazesdk.ads.models.ui;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum BlazeVideosAdsConfigType {
    FIRST_AVAILABLE_ADS_CONFIG,
    FIXED_PERCENTAGES,
    NONE;

    private static final EnumEntries<BlazeVideosAdsConfigType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BlazeVideosAdsConfigType> getEntries() {
        return entries;
    }
}
