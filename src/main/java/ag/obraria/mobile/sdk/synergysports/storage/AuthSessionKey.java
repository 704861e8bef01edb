/*
 * Storage key enum with the single constant AUTH_SESSION. getName returns the Java constant name,
 * so AUTH_SESSION yields the text AUTH_SESSION. getEntries returns an EnumEntries list that is
 * built once.
 */
package ag.obraria.mobile.sdk.synergysports.storage;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AuthSessionKey implements StorageKey {

    AUTH_SESSION;

    private static final EnumEntries<AuthSessionKey> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AuthSessionKey> getEntries() {
        return entries;
    }

    @Override
    public String getName() {
        return name();
    }
}
