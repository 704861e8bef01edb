/*
 * Builds an "error" log node by merging the message, the optional VAST response, both error codes
 * and any extra entries into one map, which the constructor converts to JSON once. The result is
 * stored in jsonNode, returned by getJsonNode, and compared by LogNode's equals and hashCode
 * through its string form.
 */
package com.callara.displaysdk.coresdkdisplay.components.remotelogger.node;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.util.JsonUtils;
import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An internal log node specifically designed for VAST errors.
 * It adds the VAST error code, the SDK error code and, if present, the VAST response to the message.
 */
public class ErrorNode extends LogNode {

    @Nullable
    private JSONObject jsonNode;

    @Override
    @Nullable
    public JSONObject getJsonNode() {
        return jsonNode;
    }

    @Override
    @NonNull
    public String getType() {
        return "error";
    }

    public ErrorNode(@NonNull String message, @Nullable String vastResponse, int vastErrorCode, int sdkErrorCode, @Nullable Map<String, Object> others) {
        super(0);
        HashMap<String, Object> fullMap = new HashMap<>();
        fullMap.put("message", message);
        if (vastResponse != null) {
            fullMap.put("VASTResponse", vastResponse);
        }
        fullMap.put("VASTCode", vastErrorCode);
        fullMap.put("smartCode", sdkErrorCode);
        // Extra entries go in last, so an others key such as "message" or "VASTCode" replaces the
        // value set above.
        if (others != null) {
            for (String s : others.keySet()) {
                fullMap.put(s, others.get(s));
            }
        }
        // If conversion throws or yields no entries, jsonNode stays null and getJsonNode returns
        // null.
        try {
            JSONObject jsonNode = JsonUtils.toJsonObject(fullMap);
            if (jsonNode.length() > 0) {
                this.jsonNode = jsonNode;
            }
        } catch (JSONException e) {
            SdkLogger.getInstance().debugTagged("SCSLogVastErrorNode", "Error while creating the SCSLogVastErrorNode");
        }
    }
}
