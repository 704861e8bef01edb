/*
 * Enum of seven horizontal position options, with a cached EnumEntries list that getEntries
 * returns.
 */
package com.ixsafen.blazesdk.style.shared.models;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum BlazeObjectXPosition {
    START_TO_START,
    START_TO_END,
    END_TO_START,
    END_TO_END,
    CENTER_X,
    CENTER_TO_START,
    CENTER_TO_END;

    /**
     * The list is built once so that getEntries does not copy the values() array on each call.
     */
    private static final EnumEntries<BlazeObjectXPosition> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BlazeObjectXPosition> getEntries() {
        return entries;
    }
}
