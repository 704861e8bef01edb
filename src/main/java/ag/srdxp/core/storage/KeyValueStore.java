/*
 * Defines a string-keyed store for strings, ints, booleans and string sets, plus a read of all
 * entries as one map.
 */
package ag.srdxp.core.storage;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KeyValueStore {

    @NotNull
    Map<String, ?> getAll();

    /**
     * Only this getter is nullable; getInt and getBoolean return primitives, so they cannot report
     * a missing key as null.
     */
    @Nullable
    String getString(@NotNull String key);

    void putString(@NotNull String key, @NotNull String value);

    int getInt(@NotNull String key);

    void putInt(@NotNull String key, int value);

    boolean getBoolean(@NotNull String key);

    void putBoolean(@NotNull String key, boolean value);

    @NotNull
    Set<String> getSet(@NotNull String key);

    /**
     * putSet accepts a null set, yet getSet is declared non-null.
     */
    void putSet(@NotNull String key, @Nullable Set<String> value);
}
