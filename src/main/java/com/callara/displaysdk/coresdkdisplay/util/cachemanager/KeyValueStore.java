package com.callara.displaysdk.coresdkdisplay.util.cachemanager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A simple key-value store for string values.
 */
public interface KeyValueStore {

    /**
     * Method that allows to store a string value in the store.
     *
     * @param key   Key to store the element.
     * @param value String value to be stored.
     */
    public void put(@NotNull String key, @Nullable String value);

    /**
     * Get the string value of an element from the key-value store.
     *
     * @param key          Key used to store the element.
     * @param defaultValue Default value if the key is not found.
     * @return A string value or the default value.
     */
    public @Nullable String getString(@NotNull String key, @Nullable String defaultValue);
}
