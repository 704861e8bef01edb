/*
 * Lists three connection states and keeps an EnumEntries list of them, built once when the enum
 * class initializes.
 */
package ag.obraria.android.livescore.utils;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import static kotlin.enums.EnumEntriesKt.enumEntries;

public enum ConnectionState {
    DISCONNECTED,
    LOSING,
    CONNECTED;

    private static final EnumEntries entries;

    static {
        ConnectionState[] $values;
        $values = values();
        // The list follows values() and so declaration order: DISCONNECTED, LOSING, CONNECTED.
        entries = enumEntries($values);
    }

    @NotNull
    public static EnumEntries<ConnectionState> getEntries() {
        return entries;
    }
}
