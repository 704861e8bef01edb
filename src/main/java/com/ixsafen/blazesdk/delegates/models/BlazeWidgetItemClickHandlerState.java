package com.ixsafen.blazesdk.delegates.models;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum representing the state of handling widget item click events.
 */
@Keep
public enum BlazeWidgetItemClickHandlerState {
    /**
     * Indicates that the widget item will be handled by the app.
     */
    @Keep
    HANDLED_BY_APP,

    /**
     * Indicates that the Blaze SDK will handle the widget item click.
     */
    @Keep
    SDK_SHOULD_HANDLE;

    /**
     * Built once from values() in declaration order; getEntries always returns this same instance.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BlazeWidgetItemClickHandlerState> getEntries() {
        return entries;
    }
}
