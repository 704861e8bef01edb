package com.ixsafen.blazesdk.style.players;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum representing text case options.
 *
 * This enum defines the possible text cases for text rendering.
 */
@Keep
public enum BlazeTextCase {
    UPPERCASE,
    LOWERCASE;

    @NotNull
    public static EnumEntries<BlazeTextCase> getEntries() {
        return entries;
    }

    /**
     * Built once from values(), so getEntries returns the same list every call, in declaration
     * order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
