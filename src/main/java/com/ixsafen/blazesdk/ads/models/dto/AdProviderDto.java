/*
 * Lists the ad providers as they appear in serialized data. Gson reads and writes each constant by
 * its @SerializedName text, and getValue returns the same text from the field set in the
 * constructor.
 */
package com.ixsafen.blazesdk.ads.models.dto;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum AdProviderDto {
    @SerializedName("Aniview")
    ANIVIEW("Aniview");

    /**
     * Built once from values(), so every getEntries call returns the same list in declaration
     * order.
     */
    private static final EnumEntries<AdProviderDto> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    @NotNull
    public static EnumEntries<AdProviderDto> getEntries() {
        return entries;
    }

    AdProviderDto(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
