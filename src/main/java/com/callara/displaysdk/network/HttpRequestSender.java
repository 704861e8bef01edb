/*
 * Sends a request to a URL with a map of parameters and delivers a String result through a Kotlin
 * Continuation, in suspend-function form.
 */
package com.callara.displaysdk.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpRequestSender {
    @Nullable
    Object sendRequest(@NotNull String url, @NotNull Map<String, ? extends Object> parameters, @NotNull Continuation<? super String> continuation);
}
