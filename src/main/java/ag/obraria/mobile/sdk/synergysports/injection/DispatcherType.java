/*
 * Lists four dispatcher kinds and exposes them through getEntries as one Kotlin EnumEntries list,
 * built once from values() when the enum class loads.
 */
package ag.obraria.mobile.sdk.synergysports.injection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DispatcherType {
    MAIN,
    IO,
    DEFAULT,
    UNCONFINED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DispatcherType> getEntries() {
        return entries;
    }
}
