/*
 * Mute button controller that keeps a muted flag, can be shown or hidden, and takes its size from
 * a TouchTargetSize. Its nullable listener is a Kotlin Function1 to Unit: the setter accepts a
 * function over any supertype of Boolean, and the getter returns it typed as Function1 of Boolean.
 */
package com.callara.displaysdk.uicomponent.mutebutton;

import android.view.View;

import com.callara.displaysdk.coresdkdisplay.util.TouchTargetSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MuteButtonController {
    @NotNull
    View getView();

    @Nullable
    Function1<Boolean, Unit> getMuteControllerListener();

    void setMuteButtonSize(@NotNull TouchTargetSize touchTargetSize);

    void setMuteControllerListener(@Nullable Function1<? super Boolean, Unit> listener);

    void setMuted(boolean muted);

    void hide();

    boolean isMuted();

    void show();
}
