package com.callara.displaysdk.coresdkdisplay.vast;

import androidx.annotation.Nullable;

/**
 * Exception related to vast data, optionally carrying error details.
 */
public class VastException extends Exception {
    /**
     * This field is public and mutable. Only the four-argument constructor sets it; otherwise it
     * stays null.
     */
    @Nullable
    public VastElement.VastError details = null;

    /**
     * Base exception constructor when no cause exists.
     *
     * @param message description of the cause of failure
     */
    public VastException(@Nullable String message) {
        super(message);
    }

    /**
     * Exception constructor when cause exists.
     *
     * @param message   description of the cause of failure
     * @param throwable the underlying cause of failure
     */
    public VastException(@Nullable String message, @Nullable Throwable throwable) {
        super(message, throwable);
    }

    /**
     * Exception constructor when only a cause is provided.
     *
     * @param throwable the underlying cause of failure
     */
    public VastException(@Nullable Throwable throwable) {
        super(throwable);
    }

    /**
     * Exception constructor with error details.
     *
     * @param message   description of the cause of failure
     * @param throwable the underlying cause of failure
     * @param details   error details
     */
    public VastException(
            @Nullable String message,
            @Nullable Throwable throwable,
            @Nullable VastElement.VastError details) {
        // This delegates first, so the message and cause are set before the details. The details
        // may still be null.
        this(message, throwable);
        this.details = details;
    }

    /**
     * This returns the same object as the public field, so reading either gives the same value.
     */
    @Nullable
    public VastElement.VastError getDetails() {
        return details;
    }
}
