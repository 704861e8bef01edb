/*
 * Maps four platform constants to the identifier strings returned by getIdentifier, and getEntries
 * lists them in declaration order.
 */
package ag.obraria.sdk.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum class to represent different platform types.
 */

public enum PlatformType {
    IOS("iOS"),
    ANDROID("Android"),
    /**
     * The identifier is "Server", not the constant name, so code that matches on identifiers must
     * use this text.
     */
    JVM("Server"),
    JS("JavaScript");


    private static final EnumEntries<PlatformType> entries = EnumEntriesKt.enumEntries(values());

    PlatformType(String identifier) {
        // The field is declared below the constructor, but Java still assigns it here, once per
        // constant.
        this.identifier = identifier;
    }

    @NotNull
    private final String identifier;

    @NotNull
    public static EnumEntries<PlatformType> getEntries() {
        return entries;
    }

    @NotNull
    public final String getIdentifier() {
        return this.identifier;
    }
}
