/*
 * Checked exception for VAST XML failures, built from a message, an underlying cause or both,
 * which are passed to Exception.
 */
package com.callara.displaysdk.coresdkdisplay.vast;

import androidx.annotation.Nullable;

public class VastXmlException extends Exception {

    /**
     * Leaves both message and cause null.
     */
    public VastXmlException() {
    }

    public VastXmlException(@Nullable String message) {
        super(message);
    }

    public VastXmlException(@Nullable String message, @Nullable Throwable throwable) {
        super(message, throwable);
    }

    public VastXmlException(@Nullable Throwable throwable) {
        super(throwable);
    }

    public VastXmlException(String message, int code) {
        super(message);
    }

    public VastXmlException(String message, Throwable throwable, int code) {
        super(message, throwable);
    }
}
