/*
 * Names two kinds of ad info; Gson maps the JSON strings CustomNative and IMA to these constants,
 * and getEntries returns them in declaration order from a list built once.
 */
package com.ixsafen.blazesdk.ads.models.ui;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum AdInfoType {
    @SerializedName("CustomNative")
    CUSTOM_NATIVE,
    @SerializedName("IMA")
    IMA;

    private static final EnumEntries<AdInfoType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AdInfoType> getEntries() {
        return entries;
    }
}
