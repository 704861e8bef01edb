package com.callara.displaysdk.coresdkdisplay.components.customerfeedback;

import android.view.View;

import com.callara.displaysdk.coresdkdisplay.util.TouchTargetSize;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The interface of the customer feedback panel.
 */
public interface CustomerFeedbackPanel {
    /**
     * Defines a listener to use with a panel.
     * This listener provides callbacks to monitor
     * interaction with a panel.
     */
    interface CustomerFeedbackPanelListener {
        /**
         * Called when the dialog is shown to the user.
         */
        void onCustomerFeedbackDialogShow();

        /**
         * Called when the dialog has been dismissed.
         * @param fromUser if this event was responded to by a user interacting with the options.
         */
        void onCustomerFeedbackDialogDismissed(boolean fromUser);
    }

    /**
     * Sets the feedback options of the panel.
     */
    void setOptions(@NotNull List<CustomerFeedbackReason> value);

    /**
     * Gets the root view of the panel.
     */
    @NotNull
    View getRootView();

    /**
     * Sets the style of the panel.
     */
    void setStyle(@NotNull CustomerFeedbackInfo customerFeedbackInfo);

    /**
     * Sets the title of the panel.
     */
    void setTitle(@Nullable String title);

    /**
     * This is separate from getRootView, which returns the panel's root. Both are declared
     * non-null, so an implementation must be able to supply either view whenever it is asked.
     * Callers get no null to check.
     */
    @NotNull
    View getContentView();

    /**
     * Sets the message of the panel.
     */
    void setMessage(@NotNull String value);

    /**
     * Gets the listener of the panel.
     */
    @Nullable
    CustomerFeedbackPanelListener getListener();

    /**
     * Sets the listener of the panel.
     */
    void setListener(@Nullable CustomerFeedbackPanelListener value);

    /**
     * Sets the panel size.
     */
    void setLayout(@NotNull TouchTargetSize value);

    /**
     * Dismisses the dialog.
     */
    void dismiss();

    /**
     * Hides the dialog.
     */
    void hidePanel();
}
