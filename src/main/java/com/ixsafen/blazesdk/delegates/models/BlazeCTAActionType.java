/*
 * Enum of the two CTA action kinds, each carrying a fixed string exposed through getValue for
 * EnumWithValue, with getEntries returning a cached entry list.
 */
package com.ixsafen.blazesdk.delegates.models;

import androidx.annotation.Keep;

import com.ixsafen.blazesdk.utils.parsing.EnumWithValue;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum representing different types of Call-to-Action (CTA) actions within the SDK.
 */
@Keep
public enum BlazeCTAActionType implements EnumWithValue {
    WEB("Web"),
    DEEPLINK("Deeplink");

    /**
     * Built once at class initialisation from values(), so every getEntries call returns the same
     * list instead of a fresh array copy.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    BlazeCTAActionType(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<BlazeCTAActionType> getEntries() {
        return entries;
    }

    @Override
    @NotNull
    public String getValue() {
        return value;
    }
}
