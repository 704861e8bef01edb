/*
 * Declares an overlay of video controls that can be shown, hidden and released, reports whether it
 * is visible, and takes its layout size from a TouchTargetSize. setPlaybackState receives either
 * PAUSED or PLAYING together with the current position. A nullable VideoControlsListener, set and
 * read through the accessors, receives control clicks.
 */
package com.callara.displaysdk.uicomponent.closebutton;

import android.view.View;

import com.callara.displaysdk.coresdkdisplay.util.TouchTargetSize;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VideoControls {

    public enum PlaybackState {
        PAUSED,
        PLAYING
    }

    public interface VideoControlsListener {
        void onControlClicked();
    }

    @NotNull
    View getView();

    void hide();

    boolean isVisible();

    void release();

    void setLayoutSize(@NotNull TouchTargetSize touchTargetSize);

    void setListener(@Nullable VideoControlsListener videoControlsListener);

    void setPlaybackState(@NotNull PlaybackState playbackState, long currentPosition);

    void show();

    @Nullable
    VideoControlsListener getListener();
}
