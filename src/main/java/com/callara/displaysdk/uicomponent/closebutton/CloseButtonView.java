/*
 * Lower-level close button view that exposes its Android View and takes a text label, a visibility
 * flag and a nullable click listener.
 */
package com.callara.displaysdk.uicomponent.closebutton;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CloseButtonView {
    @NotNull
    View getView();

    void setClickListener(@Nullable View.OnClickListener onClickListener);

    void setText(@NotNull String text);

    void setVisible(boolean visible);
}
