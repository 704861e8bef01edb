package com.callara.displaysdk.coresdkdisplay.components.customerfeedback;

import org.jetbrains.annotations.Nullable;

/**
 * The presenter for the customer feedback.
 */
public interface CustomerFeedbackPresenter {
    /**
     * Defines a listener for customer feedback events.
     */
    interface CustomerFeedbackPresenterListener {
        /**
         * Fires when an option is selected.
         */
        void onOptionSelected(@Nullable CustomerFeedbackReason customerFeedbackReason);
    }

    /**
     * May be null. onOptionSelected may also receive a null reason.
     */
    @Nullable
    CustomerFeedbackPresenterListener getListener();

    /**
     * Passing null is accepted.
     */
    void setListener(@Nullable CustomerFeedbackPresenterListener listener);

    /**
     * Shows the UI for the customer feedback.
     */
    void show();
}
