/*
 * Request body abstraction that exposes a payload string and a parameter map whose construction
 * may throw JSONException.
 */
package com.callara.displaysdk.network;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public interface RequestPayload {
    @NotNull
    String getPayload();

    @NotNull
    Map<String, Object> toParameterMap() throws JSONException;
}
