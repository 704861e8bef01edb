/*
 * Enum of the two layout kinds, grid and row, with their entries cached once for getEntries.
 */
package com.ixsafen.blazesdk.style.widgets;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum BlazeViewType {
    GRID_VIEW,
    ROW_VIEW;

    private static final EnumEntries<BlazeViewType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BlazeViewType> getEntries() {
        return entries;
    }
}
