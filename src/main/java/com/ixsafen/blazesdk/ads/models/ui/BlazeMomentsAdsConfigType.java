/*
 * Enumerates three ad-placement modes for moments, the last being NONE; getEntries returns them in
 * declaration order from a list built once at class load.
 */
package com.ixsafen.blazesdk.ads.models.ui;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum BlazeMomentsAdsConfigType {
    FIRST_AVAILABLE_ADS_CONFIG,
    EVERY_X_MOMENTS,
    NONE;

    private static final EnumEntries<BlazeMomentsAdsConfigType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BlazeMomentsAdsConfigType> getEntries() {
        return entries;
    }
}
