/*
 * Ad provider enum with no Gson mapping. Each constant carries a text value that getValue reads
 * back, and getEntries returns the constants from a list built when the class loads.
 */
package com.ixsafen.blazesdk.ads.models.ui;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum BlazeAdProvider {
    ANIVIEW("Aniview");

    private static final EnumEntries<BlazeAdProvider> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    @NotNull
    public static EnumEntries<BlazeAdProvider> getEntries() {
        return entries;
    }

    BlazeAdProvider(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
