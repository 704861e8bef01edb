/*
 * Declares one ad call operation in Kotlin suspend form that takes an AdRequestInfo, a
 * RemoteConfig and a RemoteLogger and delivers a String through the Continuation. By that
 * convention the Object return is either the result or the suspension marker.
 */
package com.callara.displaysdk.network;

import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig;
import com.callara.displaysdk.remotelogger.RemoteLogger;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdCallManager {
    Object performAdCall(@NotNull AdRequestInfo adRequestInfo, @NotNull RemoteConfig remoteConfig, @NotNull RemoteLogger remoteLogger, @NotNull Continuation<? super String> continuation);
}
