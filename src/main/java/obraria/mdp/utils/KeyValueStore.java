/*
 * Abstracts a string-keyed store of long, string and string-set values, with key listing, presence
 * checks and removal.
 */
package obraria.mdp.utils;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KeyValueStore {
    @NotNull
    Set<String> getAllKeys();

    boolean contains(@NotNull String key);

    void remove(@NotNull String key);

    /**
     * A null result must be handled, as the value may be absent.
     */
    @Nullable
    Long getLong(@NotNull String key);

    void putLong(@NotNull String key, long value);

    @Nullable
    String getString(@NotNull String key);

    void putString(@NotNull String key, @NotNull String value);

    @Nullable
    Set<String> getStringSet(@NotNull String key);

    void putStringSet(@NotNull String key, @NotNull Set<String> values);
}
