/*
 * A JSON exception type whose two constructors both pass only the message to JSONException; the
 * int argument of the second is unused.
 */
package com.callara.displaysdk.exception;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public final class SdkJsonException extends JSONException {
    public SdkJsonException(@Nullable String message) {
        super(message);
    }

    public SdkJsonException(String message, int ignored) {
        super(message);
    }
}
