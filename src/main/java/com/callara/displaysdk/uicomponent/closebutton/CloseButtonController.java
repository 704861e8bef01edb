/*
 * Controls a close button: it can be shown, hidden, enabled and disabled, reports whether it is
 * showing, exposes its View, and holds a nullable CloseButtonListener whose onCloseClicked signals
 * a click.
 */
package com.callara.displaysdk.uicomponent.closebutton;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CloseButtonController {

    public interface CloseButtonListener {
        void onCloseClicked();
    }

    void disable();

    void enable();

    @NotNull
    View getView();

    @Nullable
    CloseButtonListener getOnCloseClickListener();

    void hide();

    boolean isShowing();

    void setOnCloseClickListener(@Nullable CloseButtonListener closeButtonListener);

    void show();
}
