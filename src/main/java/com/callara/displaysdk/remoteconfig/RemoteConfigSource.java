/*
 * Takes a timeout in milliseconds and delivers a RemoteConfig through a Kotlin Continuation, in
 * suspend-function form.
 */
package com.callara.displaysdk.remoteconfig;

import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RemoteConfigSource {
    Object awaitConfig(long timeoutMs, @NotNull Continuation<? super RemoteConfig> continuation);
}
