/*
 * Sound indicator icon that can be shown or hidden and switched between a muted and an unmuted
 * display.
 */
package com.callara.displaysdk.uicomponent.soundindicatoricon;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface SoundIndicatorController {
    @NotNull
    View getView();

    void hide();

    void show();

    void showMuted();

    void showUnmuted();
}
