/*
 * Static factory that wraps an int in a new BlazeDp, allocating a fresh instance on every call.
 */
package com.ixsafen.blazesdk.style.shared.models;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

public final class BlazeDpKt {
    @NotNull
    @Keep
    public static final BlazeDp getBlazeDp(int value) {
        return new BlazeDp(value);
    }
}
