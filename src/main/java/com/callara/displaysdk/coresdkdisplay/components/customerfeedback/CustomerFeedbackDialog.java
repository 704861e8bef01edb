/*
 * Contract for a feedback dialog that can be shown and made cancelable or not, and that reports
 * when it is shown, cancelled or dismissed to a listener that may be null.
 */
package com.callara.displaysdk.coresdkdisplay.components.customerfeedback;

import org.jetbrains.annotations.Nullable;

public interface CustomerFeedbackDialog {
    void setCancelable(boolean cancelable);

    @Nullable
    CustomerFeedbackDialogListener getListener();

    void setListener(@Nullable CustomerFeedbackDialogListener listener);

    void show();

    /**
     * A listener to observe for dialog interaction.
     */
    interface CustomerFeedbackDialogListener {
        void onDialogShown();

        void onDialogCancelled();

        void onDialogDismissed();
    }
}
