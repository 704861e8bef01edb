/*
 * Progress bar that can be shown or hidden and takes a duration and progress updates, both as
 * millisecond values.
 */
package com.callara.displaysdk.uicomponent.progressbar;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ProgressBarController {
    void hide();

    void setDuration(long durationMs);

    void show();

    void updateProgress(long progressMs);

    @NotNull
    View getView();
}
