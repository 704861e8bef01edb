/*
 * Enumerates four ad-placement modes for stories, the last being NONE; getEntries returns them in
 * declaration order from one list built at class load.
 */
package com.ixsafen.blazesdk.ads.models.ui;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum BlazeStoriesAdsConfigType {
    FIRST_AVAILABLE_ADS_CONFIG,
    EVERY_X_STORIES,
    FIXED_PAGES_INDEX,
    NONE;

    private static final EnumEntries<BlazeStoriesAdsConfigType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BlazeStoriesAdsConfigType> getEntries() {
        return entries;
    }
}
