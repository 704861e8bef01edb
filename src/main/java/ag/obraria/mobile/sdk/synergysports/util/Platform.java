/*
 * Enum of three platforms, ANDROID, IOS and JVM. Its EnumEntries list is built once from values()
 * when the class loads and getEntries returns it.
 */
package ag.obraria.mobile.sdk.synergysports.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Platform {
    ANDROID,
    IOS,
    JVM;

    private static final EnumEntries<Platform> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Platform> getEntries() {
        return entries;
    }
}
