/*
 * Fullscreen button controller that exposes its View and a fullscreen flag and holds a nullable
 * listener, a Kotlin Function1 from Boolean to Unit. The setter accepts a function over any
 * supertype of Boolean.
 */
package com.callara.displaysdk.uicomponent.fullscreenbutton;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FullscreenButtonController {
    @NotNull
    View getFullscreenButtonView();

    @Nullable
    Function1<Boolean, Unit> getFullscreenControllerListener();

    boolean isFullscreen();

    void setFullscreen(boolean fullscreen);

    void setFullscreenControllerListener(@Nullable Function1<? super Boolean, Unit> listener);
}
