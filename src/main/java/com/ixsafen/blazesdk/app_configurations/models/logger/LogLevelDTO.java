/*
 * Enumerates five log levels. Each one's stored string equals both its constant name and its Gson
 * SerializedName, so JSON values DEBUG through CRITICAL deserialize to the matching constant and
 * getValue gives the same text back.
 */
package com.ixsafen.blazesdk.app_configurations.models.logger;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum LogLevelDTO {
    @SerializedName("DEBUG")
    DEBUG("DEBUG"),

    @SerializedName("INFO")
    INFO("INFO"),

    @SerializedName("WARN")
    WARN("WARN"),

    @SerializedName("ERROR")
    ERROR("ERROR"),

    @SerializedName("CRITICAL")
    CRITICAL("CRITICAL");

    /**
     * Built once from values() in declaration order, so getEntries yields DEBUG, INFO, WARN,
     * ERROR, CRITICAL in that order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    LogLevelDTO(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<LogLevelDTO> getEntries() {
        return entries;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
