package com.callara.displaysdk.coresdkdisplay.components.customerfeedback;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Defines the UI (view) aspect of the customer feedback.
 */
public interface CustomerFeedbackView {
    /**
     * The view's UI.
     */
    @NotNull
    View getView();

    /**
     * A listener to observe interaction with the UI.
     */
    void setClickListener(@Nullable View.OnClickListener listener);
}
