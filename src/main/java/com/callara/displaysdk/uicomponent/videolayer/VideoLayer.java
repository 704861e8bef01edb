/*
 * Video layer that exposes a FrameLayout container for the video, a separate overlay View, and a
 * progress callback taking milliseconds.
 */
package com.callara.displaysdk.uicomponent.videolayer;

import android.view.View;
import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;

public interface VideoLayer {
    @NotNull
    FrameLayout getVideoContainer();

    @NotNull
    View getOverlayView();

    void onProgress(long progressMs);
}
