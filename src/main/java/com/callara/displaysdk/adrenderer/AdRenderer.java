/*
 * Contract for a component that builds an ad's Android view asynchronously, takes the lifecycle
 * controller that drives it, reports whether rendering is done, sets audio state and releases
 * resources on destroy.
 */
package com.callara.displaysdk.adrenderer;

import android.content.Context;
import android.view.View;

import com.callara.displaysdk.adlifecycle.AdLifecycleController;
import com.callara.displaysdk.exception.AdRenderException;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The interface for ad rendering.
 */
public interface AdRenderer {
    void onAdLifecycleConfigured(@NotNull AdLifecycleController lifecycleController);
    /**
     * Delivers the created view through the continuation and can throw AdRenderException.
     */
    @Nullable
    Object createView(@NotNull Context context, @NotNull Continuation<? super View> continuation) throws AdRenderException;
    void onDestroy();
    boolean isRendered();
    void setAudioState(boolean mute, boolean notify);

}
