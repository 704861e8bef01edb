package ag.obraria.sdk.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum to represent the build type of the app.
 */

public enum BuildType {
    DEBUG,
    RELEASE;

    /**
     * Built once from values(); getEntries returns DEBUG then RELEASE, matching declaration order.
     */
    private static final EnumEntries<BuildType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BuildType> getEntries() {
        return entries;
    }
}
